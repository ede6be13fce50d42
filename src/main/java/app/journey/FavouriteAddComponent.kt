package app.journey

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Component for live services
 */
class LiveServicesSource(private val scheduler: Scheduler,
                            private val domainScheduler: Scheduler,
                            private val liveServicesContract: LiveServicesContract) {

  /**
   * Returns the nearby services by subscribing the Single emitted from
   * [liveServicesContract.getNearbyServices] on [scheduler].
   *
   * @param latLng the latitude and longitude pair as [LatLng]
   * @param sourceType the type of the data source
   * @return emitted Single instance
   */
  fun getNearbyServices(latLng: LatLng, sourceType: DataSourceType) =
      liveServicesContract.getNearbyServices(latLng, false, sourceType).subscribeOn(scheduler)

  /**
   * Returns the clicked service by subscribing the Single emitted from
   * [liveServicesContract.getClickedService] on [domainScheduler].
   *
   * @param forceRefresh boolean value that shows whether force refresh is necessary or not
   * @return emitted Single instance
   */
  fun getClickedService(forceRefresh: Boolean) =
      liveServicesContract.getClickedService(forceRefresh, DataSourceType.CACHE)
          .subscribeOn(domainScheduler)

  /**
   * sets the clicked service id as [serviceId] by subscribing the Completable emitted from
   * [liveServicesContract.setClickedServiceId] on [domainScheduler].
   *
   * @param serviceId the id of the selected service
   * @return emitted Completable instance
   */
  fun setClickedServiceId(serviceId: String): Completable =
      liveServicesContract.setClickedServiceId(serviceId).subscribeOn(domainScheduler)

}
