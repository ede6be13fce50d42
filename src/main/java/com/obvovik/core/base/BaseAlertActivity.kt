/*
 * Places each subclass layout beneath an alert banner in one vertical container, and ties the
 * banner and the status bar to a LiveData list of alerts. setContentView(Int) inflates the layout
 * and forwards to setContentView(View), which sizes the view and hands the container to the
 * platform. initAlertUpdates pushes each new list into the banner, switching to the alert status
 * bar when the list is non-empty and calling the defaultStatusBar hook when it is empty. onResume
 * reports the screenName() value to EventHelper and to Firebase Analytics.
 */
package com.obvovik.core.base

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LiveData
import com.obvovik.core.R
import com.obvovik.core.alerts.AlertView
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.util.color
import com.obvovik.core.util.tracking.EventHelper
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Every layout set through setContentView(Int) or setContentView(View) is placed under the alert
 * banner in one vertical container.
 */
abstract class BaseAlertActivity : AppCompatActivity() {

    private fun createAlertView(): AlertView =
        AlertView(this@BaseAlertActivity, onErrorDismisses = ::onAlertDismissed)
            .apply { layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }

    private fun createOriginView(layoutRes: Int): View =
        View.inflate(this@BaseAlertActivity, layoutRes, null)
            .apply { layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, MATCH_PARENT) }

    /**
     * The banner is added before the content so it sits on top. The LayoutTransition animates
     * changes among the children, so the content shifts rather than jumps when the banner's
     * visibility changes.
     */
    private fun createRootContainer(alertBanner: AlertView?, originView: View): LinearLayoutCompat =
        LinearLayoutCompat(this).apply {
            this.orientation = LinearLayoutCompat.VERTICAL
            this.addView(alertBanner)
            this.addView(originView)
            layoutTransition = LayoutTransition()
        }

    /**
     * Built on first access and then reused, so setContentView, initAlertUpdates and the
     * visibility checks all refer to the same banner.
     */
    private val alertView by lazy { createAlertView() }

    abstract fun screenName(): String

    override fun onResume() {
        super.onResume()
        EventHelper.pageView(screenName())
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName(), null)
    }

    private fun setAlertStatusBar() {
        setStatusBarColor(R.color.alert_statusbar_color)
        setStatusBarTranslucent(false)
    }

    /**
     * The activity is the lifecycle owner, so the banner and status bar update only while it is
     * started, and the observer is removed when it is destroyed.
     */
    protected fun initAlertUpdates(alerts: LiveData<List<Alert>>) {
        alerts.observe(this@BaseAlertActivity,
            {
                alertView.setAlerts(it)
                if (it.isNotEmpty()) {
                    setAlertStatusBar()
                } else {
                    defaultStatusBar()
                }
            })
    }

    override fun setContentView(layoutResID: Int) {
        // The View overload below places it under the banner.
        setContentView(createOriginView(layoutResID))
    }

    /** A screen's layout given as a view (its binding's root) goes under the banner too. */
    override fun setContentView(view: View) {
        // This replaces any layout params the view already had, so it fills the space left below
        // the banner.
        view.layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        super.setContentView(createRootContainer(alertView, view))
    }

    /**
     * Hook called by the banner when an alert is dismissed; it does nothing unless overridden.
     */
    open fun onAlertDismissed(alert: Alert) {
    }

    /**
     * The result depends on the visibility that AlertView itself sets.
     */
    fun isAlertsDisplayed() = alertView.visibility == View.VISIBLE

    fun isAlertsNotDisplayed() = alertView.visibility != View.VISIBLE

    /**
     * Hook for the no-alert status bar; it does nothing by default.
     */
    open fun defaultStatusBar() {
    }

    fun setStatusBarColor(@ColorRes colorRes: Int) {
        window.apply {
            // statusBarColor takes effect only while the window draws the system bar backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color(colorRes)
        }
    }

    fun setStatusBarTranslucent(makeTranslucent: Boolean) {
        window.apply {
            if (makeTranslucent) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }
}
