/*
 * Holds a help screen's state. The private mutable string LiveData goes, along with this view
 * model, to a HelpDelegate of the ACCOUNT type, while observers get only the read-only liveData.
 */
package ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import io.reactivex.Scheduler

class HelpViewModel(
    private val scheduler: Scheduler,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val appConfigUseCase: AppConfigUseCase
) : BaseViewModel() {

    private val _liveData = MutableLiveData<String>()

    /**
     * Must stay below _liveData, because property initializers run in declaration order.
     */
    val helpDelegate = HelpDelegate(
        HelpDelegate.Type.ACCOUNT,
        scheduler,
        this,
        _liveData,
        appConfigUseCase,
        saveCurrentZoneUseCase
    )

    val liveData: LiveData<String> get() = _liveData

}
