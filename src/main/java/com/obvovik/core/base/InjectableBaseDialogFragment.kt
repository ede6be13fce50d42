/*
 * Base for dialogs that get their view model from an injected factory. The subclass sets
 * viewModelFactory in inject(), and initializeViewModel fetches the provideViewModelClass()
 * instance, then calls onViewModelInjected().
 */
package com.obvovik.core.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import kotlin.reflect.KClass

abstract class InjectableBaseDialogFragment<T : ViewModel> : BaseDialogFragment() {

    lateinit var viewModel: T

    lateinit var viewModelFactory: ViewModelFactory

    abstract fun provideViewModelClass(): KClass<T>

    abstract fun inject()

    abstract fun onViewModelInjected()

    override fun initializeViewModel() {
        // Scoped to this dialog, so the instance survives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(provideViewModelClass().java)
        onViewModelInjected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because initializeViewModel reads the lateinit
        // viewModelFactory, which throws if it is still unset.
        inject()
        super.onCreate(savedInstanceState)
    }
}
