/*
 * Builds the view data for three confirmation dialogs, retry, delete and confirm, each from a
 * string resource and a cooldown taken from RefreshReason. In every dialog only the positive
 * button does anything: it resets the cooldown, which restarts its timer and clears any lock. The
 * matching refresh must then wait out its cooldown again before ifCooldownExpired runs its
 * consumer. Cancel, dismissal and the checkbox are ignored.
 */
package app.dialogs

import android.content.Context
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener

abstract class AlertDialogs {
	/**
	 * The companion is named Factory, so callers reach these builders through AlertDialogs without
	 * an instance.
	 */
	companion object Factory {
		fun createRetryDialog(
			context: Context,
			cooldown: RefreshReason.Cooldown
		): AlertDialogViewData {
			// Here the title is passed by position as the first argument, while the other two
			// builders pass it as the named message argument.
			return AlertDialogViewData(
				context.resources.getString(R.string.title_refresh_retry), dialogDismissedListener = object :
					DialogDismissedListener {
					override fun positiveButtonClicked() {
						cooldown.reset()
					}

					override fun negativeButtonClicked() {
					}

					override fun dialogDismissed() {
					}

					override fun checkboxChecked(isChecked: Boolean) {
					}
				}, okButtonAsResource = R.string.retry, cancelButtonAsResource = R.string.cancel
			)
		}

		fun createDeleteDialog(context: Context, cooldown: RefreshReason.Cooldown): AlertDialogViewData {
			return AlertDialogViewData(
				message = context.resources.getString(R.string.title_migrate_done_delete),
				dialogDismissedListener = object : DialogDismissedListener {
					override fun positiveButtonClicked() {
						cooldown.reset()
					}

					override fun negativeButtonClicked() {
					}

					override fun dialogDismissed() {
					}

					override fun checkboxChecked(isChecked: Boolean) {
					}
				},
				okButtonAsResource = R.string.delete,
				cancelButtonAsResource = R.string.cancel
			)
		}

		fun createConfirmDialog(
			context: Context,
			cooldown: RefreshReason.Cooldown
		): AlertDialogViewData {
			return AlertDialogViewData(
				message = context.resources.getString(R.string.title_leave_travel_card_migrate),
				dialogDismissedListener = object : DialogDismissedListener {
					override fun positiveButtonClicked() {
						cooldown.reset()
					}

					override fun negativeButtonClicked() {
					}

					override fun dialogDismissed() {
					}

					override fun checkboxChecked(isChecked: Boolean) {
					}
				},
				okButtonAsResource = R.string.confirm,
				cancelButtonAsResource = R.string.cancel
			)
		}
	}
}
