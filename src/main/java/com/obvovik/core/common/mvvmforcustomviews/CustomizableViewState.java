/*
 * Marks custom view state types as Parcelable, so a state can be written to and restored from a
 * Parcel.
 */
package com.obvovik.core.common.mvvmforcustomviews;

import android.os.Parcelable;

public interface CustomizableViewState extends Parcelable {
}
