/*
 * Holds one purchase's details in LiveData and turns the storage permission result into downloads:
 * loadPurchase fills purchaseDetails, and the two permission callbacks read it to pick which links
 * download saves, one after another, before raising a single toast event.
 */
package purchasedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.purchasedetails.PurchaseDetailsMapper
import app.purchasedetails.viewdata.PurchaseDetailsViewData
import app.rx.addTo
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.util.event.Event
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.File
import java.net.URI
import purchase.PurchaseDetailsRepository

/**
 * The purchase details screen's view model: loads one purchase (`purchases/{id}`) and saves its
 * PDFs to the app's download folder, the tickets' own for the download button and the purchase's
 * (`documents/purchases/{id}`) for the hint, with a toast once they are saved.
 */
class JourneyRepository internal constructor(
    private val uiScheduler: Scheduler,
    private val networkScheduler: Scheduler,
    private val purchaseDetailsRepository: PurchaseDetailsRepository,
    private val purchaseDetailsMapper: PurchaseDetailsMapper,
    private val downloadContract: DownloadContract,
) : BaseViewModel() {

    private val _purchaseDetails = MutableLiveData<PurchaseDetailsViewData>()
    val purchaseDetails: LiveData<PurchaseDetailsViewData>
        get() = _purchaseDetails

    private val _successToastEvent = MutableLiveData<Event<File>>()
    val successToastEvent: LiveData<Event<File>>
        get() = _successToastEvent

    fun loadPurchase(purchaseIdRaw: String) {
        // Results move to uiScheduler before the LiveData is set; loading shows on subscribe and
        // hides on success, error or disposal.
        purchaseDetailsRepository.fetchPurchaseDetails(purchaseIdRaw)
            .map(purchaseDetailsMapper::mapPurchaseDetails)
            .observeOn(uiScheduler)
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe({ _purchaseDetails.value = it }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * Takes every ticket's download URL, skipping null and blank ones; before loadPurchase has
     * delivered, the list is empty and nothing is saved.
     */
    fun onStoragePermissionGranted() =
        download(_purchaseDetails.value?.tickets.orEmpty().mapNotNull { it.downloadUrl?.takeIf(String::isNotBlank) })

    fun onStoragePermissionDenied() = download(listOfNotNull(_purchaseDetails.value?.downloadLink))

    private fun download(urls: List<String>) {
        // Duplicate links are dropped, and concatMap saves each remaining link in order under the
        // last segment of its path ("/docs/a.pdf" gives "a.pdf"). lastElement keeps only the final
        // file, so one toast follows all saves, and an empty list ends with no toast.
        Observable.fromIterable(urls.distinct())
            .concatMap { downloadContract.download(it, File(URI(it).path).name, true) }
            .lastElement()
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .subscribe({ _successToastEvent.value = Event(it) }, ::handleError)
            .addTo(subscriptions)
    }
}
