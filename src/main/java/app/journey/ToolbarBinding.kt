package app.journey

import app.jalvitor.ServiceSearchContract
import app.service.Service2
import io.reactivex.Completable

/**
 * Forwards search and selection straight to serviceSearchContract, adding no scheduler.
 */
class ToolbarBinding(private val serviceSearchContract: ServiceSearchContract) {
  fun searchServices(text: String) = serviceSearchContract.searchServices(text)

  fun selectService(service: Service2): Completable = serviceSearchContract.selectService(service)
}
