package app.contract

import app.service.Service2
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Service (route) search: services matching a text, and the history of chosen services.
 */
interface RouteContract {
    fun saveToHistory(service: Service2): Completable

    fun search(text: String): Single<List<Service2>>
}
