/*
 * Builds the location view model from the injected scheduler and use case, and refuses any other
 * requested class.
 */
package com.obvovik.core.location.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.di.scope.ForUi
import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase
import io.reactivex.Scheduler

/**
 * Viewmodel factory for the LocationViewModel
 */
class LocationViewModelFactory(
    @ForUi private val scheduler: Scheduler,
    private val currentLocationUseCase: CurrentLocationUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is an exact class match, so subclasses of LocationViewModel are rejected too.
        if (modelClass != LocationViewModel::class.java) {
            throw  IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast is sound because modelClass was checked above.
        return LocationViewModel(scheduler, currentLocationUseCase) as T
    }
}
