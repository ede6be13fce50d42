package app.di.servicedetails

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.dordenex.LiveServicesViewModel
import app.dordenex.LiveServicesViewModelFactory
import app.journey.LiveServicesSource
import app.mapper2.LiveServiceMapper
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.liveservices.data.mapper.LiveServicesDataMapper
import com.obvovik.core.liveservices.data.provider.LiveServicesProvider
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract
import com.obvovik.core.util.DateTimeUtil
import io.reactivex.Scheduler

/**
 * The live service screen's module: its view model (kept by the activity), the view model's
 * factory and the live services contract, which is the one the map shares, so the clicked service
 * set there is read here.
 */
class AppConfigContractFactory(private val activity: AppCompatActivity) {

    fun createInteractor(
        scheduler: Scheduler,
        liveServicesSource: LiveServicesSource,
        mapper: LiveServiceMapper,
        alertUseCase: AlertUseCase
    ) = LiveServicesViewModelFactory(scheduler, liveServicesSource, mapper, alertUseCase)

    fun createLiveServices(
        scheduler: Scheduler,
        domainScheduler: Scheduler,
        dataMapper: LiveServicesDataMapper,
        dateTimeUtil: DateTimeUtil,
        restApi: RestApi
    ): LiveServicesContract = LiveServicesProvider.getInstance(scheduler, domainScheduler, dataMapper, dateTimeUtil, restApi)

    fun createPresenter(factory: LiveServicesViewModelFactory): LiveServicesViewModel =
        ViewModelProviders.of(activity, factory).get(LiveServicesViewModel::class.java)
}
