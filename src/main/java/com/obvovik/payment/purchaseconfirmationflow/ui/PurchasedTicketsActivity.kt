/*
 * Hosts the purchase confirmation navigation graph. onCreate reads the order id from the launching
 * intent and, on a fresh start, attaches the toolbar and sends the NavController to the
 * confirmation fragment with that id. When state is restored, onRestoreInstanceState repeats the
 * same navigation, so navController is assigned on both paths before the up button uses it.
 * Apptentive gets this activity as its activity info only between onResume and onPause.
 */
package com.obvovik.payment.purchaseconfirmationflow.ui

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.payment.R
import app.ui.binding.ToolbarBinding

class PurchasedTicketsActivity : BaseAppCompatActivity<ToolbarBinding>(), ApptentiveActivityInfo {

    private lateinit var navController: NavController
    private lateinit var orderId: String

    override fun getApptentiveActivityInfo(): Activity = this

    /**
     * The purchased_tickets layout is inflated without a parent and bound as a ToolbarBinding, so
     * binding.toolbar comes from that layout.
     */
    override fun getViewBinding(): ToolbarBinding = ToolbarBinding.bind(layoutInflater.inflate(R.layout.purchased_tickets, null))

    override fun screenName() = "Purchase"

    override fun initializeViewModel() { /* no viewModel */ }

    override fun initCommonUpdates() { /* no viewModel */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent, extras bundle or ORDER_ID key leaves an empty id rather than failing,
        // and that empty id is still passed to the fragment.
        orderId = intent?.extras?.getString("ORDER_ID") ?: ""

        if (savedInstanceState == null) {
            navigateToOrderConfirmation()
        }
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) { /* no observers */ }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        navigateToOrderConfirmation()
    }

    override fun onResume() {
        super.onResume()
        Apptentive.registerApptentiveActivityInfoCallback(this)
    }

    override fun onPause() {
        // This undoes the registration made in onResume.
        Apptentive.unregisterApptentiveActivityInfoCallback()
        super.onPause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // navController is lateinit and is assigned only in navigateToOrderConfirmation.
        return navController.navigateUp()
    }

    private fun navigateToOrderConfirmation() {
        setSupportActionBar(binding.toolbar)
        navController = findNavController(R.id.navHost).apply {
            val args = PurchaseTicketFragmentDirections.actionToPurchaseTicketFragment().setOrderId(orderId)
            navigate(args)
        }
    }
}
