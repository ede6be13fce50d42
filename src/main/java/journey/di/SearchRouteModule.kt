/*
 * Dagger module that provides the journey details view model and the search route contract. The
 * provider methods sit in a companion object marked @JvmStatic, so Dagger calls them statically
 * without an instance of the abstract module.
 */
package journey.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.journey.data.mapper.ApiLocationDataMapper
import com.obvovik.core.journey.data.mapper.ApiRouteMapper
import com.obvovik.core.journey.data.mapper.ApiTravelTimeMapper
import com.obvovik.core.journey.data.provider.SearchRouteProvider
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import journey.details.JourneyDetailsViewModel
import journey.details.JourneyDetailsViewModelFactory

@Module
abstract class SearchRouteModule {

    @Module
    companion object {
        /**
         * ViewModelProviders.of ties the view model to the activity. The same instance is returned
         * while the activity's scope lives, and the factory is used only when none exists yet.
         */
        @Provides
        @JvmStatic
        fun provideViewModel(
            factory: JourneyDetailsViewModelFactory,
            activity: AppCompatActivity,
        ): JourneyDetailsViewModel = ViewModelProviders.of(activity, factory).get(JourneyDetailsViewModel::class.java)

        @Provides
        @JvmStatic
        fun provideSearchRouteContract(
            scheduler: Scheduler,
            domainScheduler: Scheduler,
            restApi: RestApi,
            apiLocationDataMapper: ApiLocationDataMapper,
            apiTravelTimeMapper: ApiTravelTimeMapper,
            apiRouteMapper: ApiRouteMapper,
            dateTimeUtil: DateTimeUtil,
            resourceUtil: ResourceUtil,
            gson: Gson
        ): SearchRouteContract {
            // Construction is delegated to SearchRouteProvider.getInstance. All injected
            // dependencies are passed in the order listed.
            return SearchRouteProvider.getInstance(
                scheduler,
                domainScheduler,
                restApi,
                apiLocationDataMapper,
                apiTravelTimeMapper,
                apiRouteMapper,
                dateTimeUtil,
                resourceUtil,
                gson
            )
        }
    }
}
