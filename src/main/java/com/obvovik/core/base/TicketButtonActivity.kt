package com.obvovik.core.base

import androidx.viewbinding.ViewBinding

/**
 * Base of the screens that end in a buy-tickets button (journey details, live service details);
 * the screens themselves hold the button and what it starts.
 */
abstract class TicketButtonActivity<VB : ViewBinding> : BaseAppCompatActivity<VB>()
