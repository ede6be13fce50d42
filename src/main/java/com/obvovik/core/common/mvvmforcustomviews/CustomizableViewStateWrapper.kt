/*
 * A parcelable pair that holds the view's own saved state alongside its view model state.
 */
package com.obvovik.core.common.mvvmforcustomviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CustomizableViewStateWrapper(val superState: Parcelable?, val state: CustomizableViewState?) : Parcelable
