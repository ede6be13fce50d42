/*
 * Builds the location dependencies for one activity: the shared location provider, a view model
 * factory, and a LocationViewModel scoped to the activity.
 */
package com.obvovik.core.location.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.obvovik.core.di.scope.ForApplication
import com.obvovik.core.di.scope.ForUi
import com.obvovik.core.location.data.provider.CurrentLocationProvider
import com.obvovik.core.location.domain.contract.CurrentLocationContract
import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase
import com.obvovik.core.location.ui.LocationViewModel
import com.obvovik.core.location.ui.LocationViewModelFactory
import io.reactivex.Scheduler

class LocationModule(
    val activity: AppCompatActivity
) {

    /**
     * Hands out the process-wide singleton, which keeps the first context it received.
     */
    fun provideCurrentLocationProvider(@ForApplication context: Context): CurrentLocationContract =
        CurrentLocationProvider.getInstance(context)

    fun locationViewModelFactory(@ForUi scheduler: Scheduler, currentLocationUseCase: CurrentLocationUseCase) =
        LocationViewModelFactory(scheduler, currentLocationUseCase)

    /**
     * The same LocationViewModel is returned for this activity across configuration changes; the
     * factory builds it only the first time.
     */
    fun currentLocationViewModel(factory: LocationViewModelFactory): LocationViewModel =
        ViewModelProviders.of(activity, factory).get(LocationViewModel::class.java)

}
