/*
 * Event bundling alert dialog data with optional start and close callbacks, both null by default.
 */
package com.obvovik.core.util.bus

import com.obvovik.core.common.dialog.model.AlertDialogViewData
import java.util.function.Supplier

data class ShowFragmentAlert(
    val data: AlertDialogViewData,
    val onStartAction: Supplier<Unit>? = null,
    val onCloseAction: Supplier<Unit>? = null,
)
