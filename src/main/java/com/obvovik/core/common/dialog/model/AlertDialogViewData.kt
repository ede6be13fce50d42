package com.obvovik.core.common.dialog.model

import com.obvovik.core.common.listener.DialogDismissedListener

/**
 * Every text has a String and a resource-id form; defaults leave strings empty and ids null.
 */
data class AlertDialogViewData(
    val message: String = "",
    val title: String = "",
    val okButton: String = "",
    val cancelButton: String = "",
    val dialogDismissedListener: DialogDismissedListener? = null,
    override val messageAsResource: Int? = null,
    override val titleAsResource: Int? = null,
    override val okButtonAsResource: Int? = null,
    override val cancelButtonAsResource: Int? = null
) : UserAlertViewData, AlertDialogViewDataAsResource
