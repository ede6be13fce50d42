/*
 * Base activity whose subclasses supply the view model class and their injection step. inject runs
 * before super.onCreate, so it must assign the lateinit viewModelFactory. initializeViewModel
 * reads the factory and throws if it is unset.
 */
package com.obvovik.core.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

abstract class InjectableBaseActivity<T : ViewModel, B : ViewBinding> : BaseAppCompatActivity<B>() {

    lateinit var viewModel: T

    lateinit var viewModelFactory: ViewModelFactory

    abstract fun provideViewModelClass(): KClass<T>

    abstract fun inject()

    abstract fun onViewModelInjected()

    override fun initializeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(provideViewModelClass().java)
        onViewModelInjected()
    }

    /**
     * Lets callers check the lateinit first, since reading viewModel before it is assigned throws.
     */
    fun isViewModelInitialized() = ::viewModel.isInitialized

    override fun onCreate(bundle: Bundle?) {
        inject()
        super.onCreate(bundle)
    }
}
