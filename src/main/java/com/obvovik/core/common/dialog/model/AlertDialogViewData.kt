/*
 * Holds an alert dialog's texts, an optional dismiss listener and optional string resource IDs,
 * with empty strings or null as defaults.
 */
package com.obvovik.core.common.dialog.model

import com.obvovik.core.common.listener.DialogDismissedListener

data class AlertDialogViewData(
    val message: String = "",
    val title: String = "",
    val okButton: String = "",
    val cancelButton: String = "",
    val dialogDismissedListener: DialogDismissedListener? = null,
    @get:JvmName("messageAsResourceValue") val messageAsResource: Int? = null,
    @get:JvmName("titleAsResourceValue") val titleAsResource: Int? = null,
    @get:JvmName("okButtonAsResourceValue") val okButtonAsResource: Int? = null,
    @get:JvmName("cancelButtonAsResourceValue") val cancelButtonAsResource: Int? = null
) : UserAlertViewData, AlertDialogViewDataAsResource {
    // Kotlin properties cannot implement the Java getters, so the getters return them.
    override fun getMessageAsResource(): Int? = messageAsResource
    override fun getTitleAsResource(): Int? = titleAsResource
    override fun getOkButtonAsResource(): Int? = okButtonAsResource
    override fun getCancelButtonAsResource(): Int? = cancelButtonAsResource
}
