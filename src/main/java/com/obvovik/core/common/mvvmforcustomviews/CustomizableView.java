package com.obvovik.core.common.mvvmforcustomviews;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

/**
 * Custom view paired with a view model that holds its parcelable state V.
 */
public interface CustomizableView<V extends CustomizableViewState, T extends CustomizableViewModel<V>> {

  @NotNull
  T getViewModel();

  void onLifecycleOwnerAttached(@NotNull LifecycleOwner lifecycleOwner);

  void onLifecycleOwnerDetached(@NotNull LifecycleOwner lifecycleOwner);
}
