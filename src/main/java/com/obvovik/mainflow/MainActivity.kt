/*
 * Hosts the main screen, binding a toolbar and bottom navigation view to a NavController and
 * choosing the first tab from a VIEW intent's query parameters. It also switches to the account
 * tab when a navigation extra names it, and keeps the status bar style matched to the current
 * destination. Back on the wallet, catalog or account destination returns to a fresh home
 * destination, while back on home finishes the activity. No-internet bus events are subscribed on
 * start, and the Apptentive activity callback is registered from resume until pause.
 */
package com.obvovik.mainflow

import app.alerts.AlertsViewModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.base.InjectableBaseActivity
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.user.toCapitalizedWords
import com.obvovik.core.util.bus.NoInternetEvent
import com.obvovik.core.util.bus.RxBus
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import com.obvovik.user.accountflow.AccountFragment
import com.obvovik.wallet.walletflow.WalletFragment
import databinding.ActivityMainBinding
import di.ActivityInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KClass
import timber.log.Timber

class MainActivity :
    InjectableBaseActivity<AlertsViewModel, ActivityMainBinding>(),
    AccountFragment.AccountActionListener,
    WalletFragment.ActivityCallbacks,
    JourneyMapFragment.OnTabSelectedListener,
    ApptentiveActivityInfo {

    private lateinit var navController: NavController

    /**
     * Defaults to PLANNER and is overwritten in onCreate from the deep link before
     * navigateToSelectedTab reads it.
     */
    private var selectedTab = Tab.PLANNER
    enum class Tab {
        PLANNER, WALLET, CATALOG, ACCOUNT
    }

    override fun provideViewModelClass(): KClass<AlertsViewModel> = AlertsViewModel::class
    override fun onViewModelInjected() {
        // no-op
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        initAlertUpdates(viewModel.alerts)
    }

    override fun getApptentiveActivityInfo(): Activity = this

    private fun subscribeNoInternetEvents() {
        // The filter followed by the cast means only NoInternetEvent values reach the handler, and
        // observeOn moves handleError onto the main thread.
        busSubscriptions.add(
            RxBus.instance
                .events
                .filter { it is NoInternetEvent }
                .map { it as NoInternetEvent }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.d("NoInternetEvent")
                    handleError(it.cause)
                }
        )
    }

    private fun navigateHome() {
        // Popping mainFragment inclusively removes it and everything above it, so navigating again
        // leaves one fresh home entry, e.g. main→wallet becomes main.
        navController.popBackStack(R.id.mainFragment, true)
        navController.navigate(R.id.mainFragment)
    }

    private fun navigateToSelectedTab() {
        // PLANNER falls into the else branch because the start destination is already showing.
        when (selectedTab) {
            Tab.WALLET -> navController.navigate(R.id.walletFragment)
            Tab.CATALOG -> {
                EventHelper.ctaBuyTicket()
                navController.navigate(R.id.catalogFragment)
            }
            Tab.ACCOUNT -> navController.navigate(R.id.accountFragment)
            else -> {
                //nothing to do
            }
        }
    }

    private fun setupNavigation() {
        setSupportActionBar(binding.toolbar)
        navController = findNavController(R.id.fragmentHolder)
        binding.navigation.setupWithNavController(navController)
        // This listener replaces the one set by setupWithNavController, so it must call
        // onNavDestinationSelected itself. Its Boolean result decides whether the item is shown as
        // selected.
        binding.navigation.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.catalogFragment) {
                viewModel.observeZone()
            }
            // Zone observation starts before the catalog destination is opened.
            NavigationUI.onNavDestinationSelected(item, navController)
        }
    }

    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.mainFragment -> finish()
            R.id.walletFragment -> navigateHome()
            R.id.accountFragment -> navigateHome()
            R.id.catalogFragment -> navigateHome()
            else -> {
                // popBackStack returns false when nothing is left to pop, and only then does the
                // default back handling run.
                if (!navController.popBackStack()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun screenName() = "Main Screen"

    override fun inject() {
        ActivityInjector.inject(this)
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination, viewModel.progress, viewModel.userAlert)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(intent) {
            // For example, a URI with a "buy" path segment and regionId="abc" has its quotes
            // stripped and opens a Region built from "abc". tab_index must exactly match a Tab
            // name such as "WALLET"; a value like "2" throws and falls back to PLANNER.
            if (Intent.ACTION_VIEW == action) {
                data?.apply {
                    val tabIndex = getQueryParameter("tab_index")
                    val regionId = if (pathSegments.contains("buy")) {
                        getQueryParameter("regionId")?.replace("\"", "")
                    } else {
                        null
                    }
                    regionId?.run {
                        viewModel.openRegion(Region(this, this@run.toCapitalizedWords()))
                    }

                    tabIndex?.run {
                        selectedTab = try {
                            Tab.valueOf(this)
                        } catch (iae: IllegalArgumentException) {
                            Tab.PLANNER
                        }
                    }
                }
            }
        }

        setupNavigation()
        // Only runs on a fresh create, so a restored back stack is not pushed onto a second time.
        if (savedInstanceState == null) {
            navigateToSelectedTab()
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (isAlertsNotDisplayed()) {
                updateStatusBarForDestination(destination.id)
            }
        }

        intent.getStringExtra("NAVIGATION_MESSAGE")?.run {
            // Only the ACCOUNT value causes navigation here; other Tab names are ignored.
            if (Tab.valueOf(this) == Tab.ACCOUNT) {
                navController.navigate(R.id.accountFragment)
            }
        }

        // Starts login-state observation after navigation has been set up.
        viewModel.observeLoginState()
    }

    override fun onAlertDismissed(alert: Alert) {
        viewModel.dismissAlert(alert)
    }

    override fun onAccountAction() {
        navigateHome()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs setupNavigation again after restore, which reassigns navController and reattaches
        // the toolbar and bottom navigation listeners.
        setupNavigation()
    }

    override fun defaultStatusBar() {
        // The colour is reset to white first, then translucency is set per destination. Unknown
        // destination ids leave translucency as it was.
        setStatusBarColor(R.color.white)
        updateStatusBarForDestination(navController.currentDestination?.id)
    }

    private fun updateStatusBarForDestination(destinationId: Int?) {
        when (destinationId) {
            R.id.mainFragment -> setStatusBarTranslucent(true)
            R.id.walletFragment -> setStatusBarTranslucent(false)
            R.id.catalogFragment -> setStatusBarTranslucent(false)
            R.id.accountFragment -> setStatusBarTranslucent(false)
            else -> {
                // no-op
            }
        }
    }

    override fun onStart() {
        super.onStart()
        subscribeNoInternetEvents()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so the callback is only held
        // while this activity is resumed.
        Apptentive.registerApptentiveActivityInfoCallback(this)
    }

    override fun onPause() {
        // Unregisters before super.onPause so the callback is released while the activity is still
        // resumed.
        Apptentive.unregisterApptentiveActivityInfoCallback()
        super.onPause()
    }

    override fun onTabSelected(data: String) {
        // Only "CATALOG" and "WALLET" navigate, by deep-link URI rather than destination id. Any
        // other string does nothing.
        when {
            data == "CATALOG" -> {
                val catalogFragmentIntent = Uri.parse("busapp://CatalogFragment")
                navController.navigate(catalogFragmentIntent)
            }
            data == "WALLET" -> {
                val walletFragmentIntent = Uri.parse("busapp://WalletFragment")
                navController.navigate(walletFragmentIntent)
            }
        }
    }
}
