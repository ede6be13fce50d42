/*
 * On creation, runs a startup chain that loads app config, alerts, the network user, a user
 * refresh and tickets in turn, then asks whether a session exists and routes to main or
 * onboarding. Of the chained steps only refreshUser lacks onErrorComplete, so its failure is what
 * reaches the error branch. Navigation posts an Intent destination, and both subscriptions are
 * added to the base class's subscriptions.
 */
package app.splash

import android.content.Intent
import app.tickets2.TicketRepository
import app.di.user.UserUseCase
import com.obvovik.core.Activities
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.InternalServerException
import com.obvovik.core.intentTo
import com.obvovik.core.util.ResourceUtil
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class SplashViewModel(
    private val scheduler: Scheduler,
    private val appConfigUseCase: AppConfigUseCase,
    private val userUseCase: UserUseCase,
    private val resourceUtil: ResourceUtil,
    private val alertUseCase: AlertUseCase,
    private val walletUseCase: TicketRepository,
) : BaseViewModel() {

    /**
     * Read once, on first use in checkSession, from an integer resource and used as milliseconds.
     */
    private val timeoutMillis by lazy {
        resourceUtil.getInteger(R.integer.timout_check_session).toLong()
    }

    init {
        // andThen starts each step only after the previous one completes, so tickets load last and
        // the session check waits for the whole chain.
        val disposable = loadAppConfig()
            .andThen(loadAlerts())
            .andThen(loadUser())
            .andThen(userUseCase.refreshUser())
            .andThen(loadWallet())
            .observeOn(scheduler)
            .subscribe({
                checkSession()
            }, {
                // Server errors lead to the maintenance screen; other failures still check the session
                if (it is InternalServerException) {
                    navigateToMaintenance()
                } else {
                    checkSession()
                }
            })
        disposable.addTo(subscriptions)
    }

    /**
     * Fetches the user from the network and drops the value; any failure completes instead, so the
     * chain moves on.
     */
    private fun loadUser(): Completable {
        return userUseCase
            .getUser(DataSourceType.NETWORK)
            .ignoreElement()
            .onErrorComplete()
    }

    private fun loadWallet(): Completable {
        return walletUseCase
            .getTickets(DataSourceType.NETWORK_PERSISTENT)
            .ignoreElement()
            .onErrorComplete()
    }

    fun loadAppConfig(): Completable {
        return appConfigUseCase
            .getInitialAppConfig()
            .ignoreElement()
            .onErrorComplete()
    }

    fun loadAlerts(): Completable {
        return alertUseCase.loadAlerts()
            .onErrorComplete()
    }

    fun navigateToMain() {
        destination.value = createDestination {
            intentTo(Activities.MainActivity).apply {
                // NEW_TASK with CLEAR_TASK empties the existing task, so Back cannot return to the
                // splash.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    fun navigateToMaintenance() {
        destination.value = createDestination {
            intentTo(Activities.MaintenanceActivity).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    fun checkSession() {
        // If hasSession gives no answer within timeoutMillis, a timeout error goes to handleError
        // instead of either navigation.
        val disposable = userUseCase.hasSession()
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe({
                if (it) {
                    navigateToMain()
                } else {
                    navigateToOnBoarding()
                }
            }, this::handleError)
        disposable.addTo(subscriptions)
    }

    fun navigateToOnBoarding() {
        destination.value = createDestination {
            intentTo(Activities.OnBoardingActivity).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
