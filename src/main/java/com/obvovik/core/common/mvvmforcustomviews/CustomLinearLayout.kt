package com.obvovik.core.common.mvvmforcustomviews

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner

/**
 * MVVM for your android custom views that will help you write your custom views easily!
 * This is a base LinearLayout that will handle by default:
 *    - [CustomizableView] implementation to help you manage bindings easily
 *    - passing the hosting [LifecycleOwner] to your view when it is attached and detached
 *    - saving the view model state and restoring it into the view model, in order to resist configuration changes
 */
abstract class CustomLinearLayout<V : CustomizableViewState, T : CustomizableViewModel<V>> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet),
    CustomizableView<V, T> {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.let { onLifecycleOwnerAttached(it) } ?: throw LifecycleOwnerNotFoundException()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? LifecycleOwner)?.let { onLifecycleOwnerDetached(it) } ?: throw LifecycleOwnerNotFoundException()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a wrapper made by onSaveInstanceState is handled; the view model state is restored
        // before the framework state is unwrapped.
        if (state is CustomizableViewStateWrapper) {
            viewModel.state = state.state as V
            super.onRestoreInstanceState(state.superState)
        }
    }

    /**
     * Bundles the framework state with the view model state so both survive recreation.
     */
    override fun onSaveInstanceState(): CustomizableViewStateWrapper = CustomizableViewStateWrapper(super.onSaveInstanceState(), viewModel.state)
}
