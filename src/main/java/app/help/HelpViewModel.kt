/*
 * Exposes two LiveData strings, help text and contents text, each filled by its own delegate. Each
 * delegate gets the UI scheduler, this view model, its target LiveData and the app config use
 * case, and the help delegate also gets the zone-saving use case. Because LiveData keeps its
 * latest value, a screen that observes after loading finishes still receives the result.
 */
package app.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.ContentsDelegate
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import io.reactivex.Scheduler

class HelpViewModel(
    private val uiScheduler: Scheduler,
    private val appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase
) : BaseViewModel() {

    private val helpData: MutableLiveData<String> = MutableLiveData()
    private val contentsData: MutableLiveData<String> = MutableLiveData()
    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.PURCHASE_HISTORY_ON_BUS,
        uiScheduler,
        this,
        helpData,
        appConfigUseCase,
        saveCurrentZoneUseCase

    )
    private val contentsDelegate =
        ContentsDelegate(
            ContentsDelegate.Type.LITTLE_PAY,
            uiScheduler,
            this,
            contentsData,
            appConfigUseCase
        )

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below both delegate
     * fields, or it would call methods on null references.
     */
    init {
        helpDelegate.loadHelpData()
        contentsDelegate.loadContentsData()
    }

    fun getHelpData(): LiveData<String> = helpData

    fun getContentsData(): LiveData<String> = contentsData
}
