package com.obvovik.user.purchasehistoryflow.purchasehistory.ui

import app.databinding.RecyclerScreenBinding

/** The purchase history's names for the views of the shared recycler screen layout. */
internal val RecyclerScreenBinding.buyTickets get() = actionButton
internal val RecyclerScreenBinding.purchasesHeader get() = titleView
internal val RecyclerScreenBinding.noTickets get() = statusText
