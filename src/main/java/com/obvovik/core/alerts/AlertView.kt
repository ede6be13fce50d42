/*
 * Shows a collapsible alert panel. It has a header with the alert count, and tapping the header
 * expands it into a list of alerts that can be swiped away. setAlerts passes the list to the
 * adapter and updates the count. A swipe goes through the swipe delegate to the adapter, which
 * reports the dismissed alert back here to be forwarded to onErrorDismisses.
 */
package com.obvovik.core.alerts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.base.SwipeRecyclerViewDelegate
import com.obvovik.core.databinding.ViewAlertBinding
import com.obvovik.core.util.hide
import com.obvovik.core.util.show

class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val onErrorDismisses: ((Alert) -> Unit)? = null) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val root: ViewAlertBinding = ViewAlertBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Handles items actions
     */
    internal val alertsAdapter by lazy {
        // The adapter passes the number of alerts left after the removal, so 0 means the last one
        // was just swiped away (one alert: size 1, passes 0) and the panel hides itself.
        AlertsAdapter { item, i ->
            onErrorDismisses?.invoke(item)
            if (i == 0) hide()
        }
    }

    /**
     * Handles swipe action on the view
     */
    private val alertsDelegate by lazy { SwipeRecyclerViewDelegate(context, alertsAdapter) }


    init {
        root.tvAlert.setOnClickListener {
            switchAlertView()
        }
        root.flStatus.setOnClickListener {
            switchAlertView()
        }

        with(root.rvAlerts) {
            layoutManager = LinearLayoutManager(context)
            adapter = alertsAdapter
            ItemTouchHelper(alertsDelegate).attachToRecyclerView(this)
            // The list starts collapsed and the whole panel starts hidden; setAlerts shows the
            // panel again only for a non-empty list.
            hide()
        }
        this.hide()
    }

    /**
     * Toggles between the expanded alerts list and the collapsed alert count
     */
    private fun switchAlertView() {
        // isShown is read before toggling, so both visibility lines use the old state: collapsing
        // the list brings back the count, and expanding shows the chevron.
        val isShown = root.rvAlerts.isShown
        root.rvAlerts.show(!isShown, true)
        root.tvAlertCount.visibility = if (isShown) View.VISIBLE else View.GONE
        root.ivAlertChevron.visibility = if (!isShown) View.VISIBLE else View.GONE

    }

    fun setAlerts(alerts: List<Alert>) {
        this.show(alerts.isNotEmpty())
        alertsAdapter.setItems(alerts)
        root.tvAlertCount.text = alerts.size.toString()
    }


}
