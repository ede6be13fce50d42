/*
 * Gives a custom view's model a state it can read and replace, bounded to a Parcelable state type.
 */
package com.obvovik.core.common.mvvmforcustomviews;

public interface CustomizableViewModel<T extends CustomizableViewState> {

    T getState();

    void setState(T state);
}
