/*
 * Base for fragments that work like the dialog base but hold a view binding. inject() runs before
 * super.onCreate to set viewModelFactory. initializeViewModel then takes this fragment's instance
 * of provideViewModelClass() from it and calls onViewModelInjected(), after which viewModel can be
 * read.
 */
package com.obvovik.core.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

abstract class InjectableBaseFragment<T : ViewModel, B : ViewBinding> : BaseFragment<B>() {

    lateinit var viewModel: T

    lateinit var viewModelFactory: ViewModelFactory

    abstract fun provideViewModelClass(): KClass<T>

    abstract fun inject()

    abstract fun onViewModelInjected()

    override fun initializeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(provideViewModelClass().java)
        onViewModelInjected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }
}
