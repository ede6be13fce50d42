package com.obvovik.user.purchasehistoryflow.purchasedetails.ui

import app.databinding.MultiFieldLayoutBinding
import app.databinding.PurchaseDetailBinding

/** The purchase details screen's names for the views of its layout (multi_field_layout). */
internal val MultiFieldLayoutBinding.description get() = alphaVisibilityText
internal val MultiFieldLayoutBinding.value get() = autoThemeInstruction
internal val MultiFieldLayoutBinding.label get() = autoThemeTileStatusText
internal val MultiFieldLayoutBinding.cardDetails get() = backgroundText
internal val MultiFieldLayoutBinding.paymentTypeImage get() = btsQrTileRedBox
internal val MultiFieldLayoutBinding.container get() = btAdvertisingNotSupported
internal val MultiFieldLayoutBinding.stub get() = bleAction
internal val MultiFieldLayoutBinding.btnDownloadTickets get() = autoThemeButton
internal val MultiFieldLayoutBinding.footer get() = colorSchemeText
internal val MultiFieldLayoutBinding.hint get() = bteQrComment

/** A ticket line's colour and text, as the purchase history's rows name them. */
internal val PurchaseDetailBinding.ticketColour get() = dot
internal val PurchaseDetailBinding.title get() = mainText
