/*
 * Forwards text searches for services, and a chosen service to be saved in search history,
 * straight to the route contract imported as ServiceSearchContract.
 */
package app.journey

import app.contract.RouteContract as ServiceSearchContract
import app.service.Service2
import io.reactivex.Completable

class ServiceSearchSource(private val serviceSearchContract: ServiceSearchContract) {
  fun searchServices(text: String) = serviceSearchContract.search(text)

  fun selectService(service: Service2): Completable = serviceSearchContract.saveToHistory(service)
}
