/*
 * A function-typed click handler that opens the help URL from the activity and does nothing when
 * the URL is null.
 */
package com.obvovik.tickets.order.ui

import com.obvovik.core.util.openUrl

internal class HelpUrlClick(
    private val activity: OrderTicketsActivity,
    private val url: String?
) : () -> Unit {
    override fun invoke() {
        url?.let {
            activity.openUrl(
                it
            )
        }
    }
}
