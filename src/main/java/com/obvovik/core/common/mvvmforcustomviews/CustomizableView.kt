/*
 * A custom view backed by a state-holding view model, told when a lifecycle owner attaches or
 * detaches.
 */
package com.obvovik.core.common.mvvmforcustomviews

import androidx.lifecycle.LifecycleOwner

interface CustomizableView<V : CustomizableViewState, T : CustomizableViewModel<V>> {

    val viewModel: T

    fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner)

    fun onLifecycleOwnerDetached(lifecycleOwner: LifecycleOwner)
}
