/*
 * Drives a service search field. searchPlace runs the query and puts the matching services into
 * results. Choosing a service calls selectService and then navigates to route details, passing the
 * service under "ROUTE". Every subscription goes into one container: clearOngoingSearches empties
 * the results and cancels work in flight, and onCleared ends the container for good.
 */
package app.home

import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.journey.ServiceSearchSource
import app.rx.addTo
import app.service.Service2
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.intentTo
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class LocationSearchViewModel(private val scheduler: Scheduler, private val serviceSearchUseCase: ServiceSearchSource) :
    BaseViewModel(),
    CustomSearchField.SearchLocationViewModel {

    /**
     * clear() leaves the container usable for later searches, while dispose() also disposes
     * anything added to it afterwards.
     */
    private val disposables = CompositeDisposable()
    val results = MutableLiveData<List<Service2>>()

    override fun clearOngoingSearches() {
        results.value = listOf()
        disposables.clear()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Returns true only for a non-empty string made entirely of letters. For example, "ab" gives
     * true, while "a1" and "" give false.
     */
    fun isLettersOnly(input: String): Boolean {
        if (input.isNotEmpty()) {
            for (c in input) {
                if (!c.isLetter()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun onFavouriteSelected(service: Service2?) = loadRouteDetails(service)

    /**
     * A null route does nothing. Navigation happens only after selectService completes, and a
     * failure is logged and handled instead.
     */
    fun loadRouteDetails(route: Service2?) {
        route?.let { route ->
            serviceSearchUseCase.selectService(route).observeOn(scheduler).subscribe(
                {
                    destination.setValue(createDestination {
                        Activities.RouteDetailsActivity.intentTo().putExtra("ROUTE", route)
                    })
                },
                { e: Throwable ->
                    Timber.d(e)
                    handleError(e)
                }
            ).addTo(disposables)
        }
    }

    /**
     * Only a one-character letter input is skipped. For example, "a" is skipped, but "1", "ab" and
     * "" all search. The closure is attached only when a search starts, so it never runs for
     * skipped input.
     */
    override fun searchPlace(text: String, closure: () -> Unit) {
        // A single letter does not trigger a search
        if (text.length != 1 || !isLettersOnly(text)) {
            showLoading(true)
            // doFinally runs the closure after success, after error, or when clearOngoingSearches
            // disposes the request.
            serviceSearchUseCase.searchServices(text).observeOn(scheduler)
                .doFinally(closure)
                .subscribe(
                    { achievedResults ->
                        showLoading(false)
                        results.value = achievedResults
                    },
                    ::handleError
                ).addTo(disposables)
        }
    }
}
