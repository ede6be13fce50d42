/*
 * Supplies Dagger bindings for the route-details graph: each @Provides method turns dependencies
 * already in the graph into the type a consumer asks for. The view model is fetched from the
 * activity's ViewModel store through RouteViewModelFactory. The download contract is built fresh
 * on each call, while the app-config and timetable contracts come from their providers'
 * getInstance factories.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.routedetails.RouteViewModel
import app.routedetails.RouteViewModelFactory
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.download.RxDownloader
import com.obvovik.core.download.data.provider.DownloadProvider
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.journey.data.mapper.ApiRouteDetailsMapper
import com.obvovik.core.journey.data.provider.TimetableRouteProvider
import com.obvovik.core.journey.domain.contract.GetTimetableRouteContract
import com.obvovik.core.user.data.repository.UserRepository
import dagger.Provides
import io.reactivex.Scheduler

abstract class DependencyProviders {

    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            factory: RouteViewModelFactory,
            activity: AppCompatActivity
        ): RouteViewModel {
            // The provider returns the RouteViewModel already stored for this activity, so it
            // survives configuration changes; the factory is used only when none exists yet.
            return ViewModelProviders.of(activity, factory).get(RouteViewModel::class.java)
        }

        @Provides
        @JvmStatic
        fun provideDownloadContract(
            downloader: RxDownloader,
            userRepository: UserRepository
        ): DownloadContract {
            return DownloadProvider(downloader, userRepository)
        }

        @Provides
        @JvmStatic
        fun provideAppConfigContract(
            scheduler: Scheduler,
            apiAppConfigMapper: ApiAppConfigMapper,
            restApi: RestApi
        ): AppConfigContract {
            return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
        }

        @Provides
        @JvmStatic
        fun provideTimetableRouteContract(
            scheduler: Scheduler,
            domainScheduler: Scheduler,
            restApi: RestApi,
            apiRouteMapper: ApiRouteDetailsMapper
        ): GetTimetableRouteContract {
            // Arguments are passed in the same order as the parameters: scheduler first, then
            // domainScheduler.
            return TimetableRouteProvider.getInstance(
                scheduler,
                domainScheduler,
                restApi,
                apiRouteMapper
            )
        }
    }
}
