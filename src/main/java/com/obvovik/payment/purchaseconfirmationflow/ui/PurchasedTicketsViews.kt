package com.obvovik.payment.purchaseconfirmationflow.ui

import app.ui.binding.ScrollListBinding

// The names under which PurchasedTicketsFragment reads the views of its layout (scroll_list), each
// the view that the binding holds under another name.
internal val ScrollListBinding.guestUserInfoHolder get() = listContainer
internal val ScrollListBinding.createAccount get() = primaryButton
internal val ScrollListBinding.toMyWallet get() = secondaryButton
internal val ScrollListBinding.ivClose get() = iconImage
