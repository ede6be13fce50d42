package app.journey

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.liveservices.domain.contract.LiveServicesContract
import com.google.android.gms.maps.model.LatLng
import n8.b_2
import n8.x_2

/**
 * Component for live services
 */
class FavouriteAddComponent(private val scheduler: x_2,
                            private val domainScheduler: x_2,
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
      liveServicesContract.getNearbyServices(latLng, false, sourceType).H(scheduler)

  /**
   * Returns the clicked service by subscribing the Single emitted from
   * [liveServicesContract.getClickedService] on [domainScheduler].
   *
   * @param forceRefresh boolean value that shows whether force refresh is necessary or not
   * @return emitted Single instance
   */
  fun getClickedService(forceRefresh: Boolean) =
      liveServicesContract.getClickedService(forceRefresh, DataSourceType.CACHE)
          .H(domainScheduler)

  /**
   * sets the clicked service id as [serviceId] by subscribing the Completable emitted from
   * [liveServicesContract.setClickedServiceId] on [domainScheduler].
   *
   * @param serviceId the id of the selected service
   * @return emitted Completable instance
   */
  fun setClickedServiceId(serviceId: String): b_2 =
      liveServicesContract.setClickedServiceId(serviceId).u(domainScheduler)

}
