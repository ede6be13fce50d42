/*
 * Exposes the user's details and account help text to a screen as LiveData. Help loading starts on
 * construction, and load() combines user details (network first, then cache) with the cached app
 * config. It maps them on domainScheduler and publishes the result on uiScheduler. Each load
 * subscription is tracked both in the inherited subscriptions and in a local container, so clear()
 * cancels only detail loads.
 */
package app.location.factory

import io.reactivex.rxkotlin.addTo
import account.AccountDeactivationViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.NoServerConnectionException
import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.UserDetails
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import app.user.account.DeleteAccountUseCase
import mapper.LocationDataSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.session.UserSessionManager
import app.di.user.UserUseCase
import viewdata.ReviewDetails

class MyDetailsViewModel(
    private val domainScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val userUseCase: UserUseCase,
    private val appConfigUseCase: AppConfigUseCase,
    private val myDetailsViewDataMapper: LocationDataSource,
    deactivateUserUseCase: DeleteAccountUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    userAuthenticationUseCase: UserSessionManager
) : AccountDeactivationViewModel(uiScheduler, deactivateUserUseCase, userAuthenticationUseCase) {

    private val mutableHelpData = MutableLiveData<String>()
    private val mutableDetailsData = MutableLiveData<ReviewDetails>()
    /**
     * Holds only load() subscriptions, so clear() can drop them without touching anything else in
     * the inherited subscriptions.
     */
    private val detailsSubscriptions = CompositeDisposable()

    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.ACCOUNT,
        uiScheduler,
        this, mutableHelpData, appConfigUseCase, saveCurrentZoneUseCase
    )

    val helpData: LiveData<String> = mutableHelpData

    val detailsData: LiveData<ReviewDetails> = mutableDetailsData

    init {
        // Runs at construction, so helpData may emit before load() is ever called.
        helpDelegate.loadHelpData()
    }

    // Falls back to the cached user details when the server can't be reached.
    private fun fetchUserDetails(): Single<UserDetails> {
        val networkUserDetails = userUseCase.get(DataSourceType.NETWORK)
        // Any error other than NoServerConnectionException reaches load()'s error handler
        // unchanged.
        return networkUserDetails.onErrorResumeNext { error ->
            when (error) {
                is NoServerConnectionException -> userUseCase.get(DataSourceType.CACHE)
                else -> Single.error(error)
            }
        }
    }

    /**
     * zip emits only after both sources succeed, and the first failure from either goes to
     * handleError with no details set. The mapper runs on domainScheduler, and the value is set on
     * uiScheduler.
     */
    fun load() {
        val subscription =
            Single.zip(
                fetchUserDetails(),
                appConfigUseCase.getAppConfig(DataSourceType.CACHE),
                { userDetails: UserDetails, appConfig: AppConfig -> userDetails to appConfig }
            )
                .observeOn(domainScheduler)
                .map { (details, config) -> myDetailsViewDataMapper.map(details, config) }
                .observeOn(uiScheduler)
                .subscribe(
                    { mutableDetailsData.value = it },
                    ::handleError
                )

        subscription.addTo(subscriptions).addTo(detailsSubscriptions)
    }

    fun clear() {
        // clear() disposes in-flight loads but keeps the container usable, so load() can be called
        // again afterwards.
        detailsSubscriptions.clear()
    }
}
