/*
 * Turns errors that reach the handler into alert dialogs on the owning activity.
 * handleErrorFurther picks a private builder by exception type. Each builder sets a title, a
 * message and a button label from string resources and hands an AlertDialogViewData to
 * activity.alertUser. Most builders go through createMessage, which adds the exception's cause
 * text in parentheses after a resource message. Throwables that match none of the listed types
 * produce no dialog here.
 */
package com.obvovik.core.base

import androidx.annotation.StringRes
import com.obvovik.core.R
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.domain.errors.BadRequestException
import com.obvovik.core.domain.errors.ForbiddenException
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.errors.InternalServerException
import com.obvovik.core.domain.errors.NoServerConnectionException
import com.obvovik.core.domain.errors.NotFoundException
import com.obvovik.core.domain.errors.ServerTimeoutException
import com.obvovik.core.domain.errors.UnauthorizedException
import retrofit2.HttpException

/**
 * Dialog text is resolved with activity.getString and shown with activity.alertUser, so every
 * dialog appears on this activity.
 */
class BaseErrorDialog(
    val activity: BaseAppCompatActivity<*>
) : BaseErrorHandler {
    /**
     * The branches are checked in order, so a throwable matching more than one listed type takes
     * the first branch that matches.
     */
    override fun handleErrorFurther(throwable: Throwable) {
        when (throwable) {
            is ForbiddenException -> {
                handleForbiddenException(throwable)
            }

            is InternalServerException -> {
                handleInternalServerException(throwable)
            }

            is NoServerConnectionException -> {
                handleNoServerConnectionException()
            }

            is ServerTimeoutException -> {
                handleServerTimeoutException(throwable)
            }

            is NotFoundException -> {
                handleNotFoundException(throwable)
            }

            is UnauthorizedException -> {
                handleUnauthorizedException(throwable)
            }

            is GenericException -> {
                handleUnknownException(throwable)
            }

            is BadRequestException -> {
                handleBadRequestException(throwable)
            }
        }
    }

    /**
     * This is the only builder that passes includeTitle = false, so the message is just the bare
     * cause text, or empty when the exception has no message.
     */
    private fun handleBadRequestException(e: BadRequestException) {
        activity.alertUser(
            AlertDialogViewData(
                message = createMessage(R.string.something_went_wrong, e, false),
                titleAsResource = R.string.something_went_wrong,
                okButtonAsResource = R.string.close
            )
        )
    }

    /**
     * If e.message is "x" and e.cause is an HttpException whose message() is "Bad Request",
     * causeDetails is "\n\n(Bad Request)". The result is the resource text followed by that
     * suffix, or "Bad Request" after trimming when includeTitle is false. If e.cause is not an
     * HttpException, e.message is used inside the parentheses. If e.message is null, the suffix is
     * empty even when a cause exists.
     */
    private fun createMessage(@StringRes resId: Int, e: Throwable, includeTitle: Boolean = true): String {
        val causeDetails =
            e.message?.let { "\n\n(${if (e.cause is HttpException) (e.cause as HttpException).message() else e.message})" }
                ?: ""
        return if (includeTitle) {
            "${activity.getString(resId)}$causeDetails"
        } else {
            // Without the title, only the bare cause text is shown
            causeDetails.trim('(', ')', '\n', ' ')
        }
    }

    private fun handleForbiddenException(e: ForbiddenException) {
        activity.alertUser(
            AlertDialogViewData(
                message = createMessage(R.string.something_went_wrong, e),
                titleAsResource = R.string.forbidden,
                okButtonAsResource = R.string.close
            )
        )
    }

    private fun handleInternalServerException(e: InternalServerException) {
        activity.alertUser(
            AlertDialogViewData(
                message = createMessage(R.string.try_again_later, e),
                titleAsResource = R.string.internal_server_error,
                okButtonAsResource = R.string.close
            )
        )
    }

    /**
     * Takes no exception, so the dialog text comes only from resources and never includes error
     * details.
     */
    private fun handleNoServerConnectionException() {
        activity.alertUser(
            AlertDialogViewData(
                message = activity.getString(R.string.no_internet_connection)!!,
                titleAsResource = R.string.no_internet_connection_title,
                okButtonAsResource = android.R.string.ok
            )
        )
    }

    private fun handleNotFoundException(e: NotFoundException) {
        activity.alertUser(
            AlertDialogViewData(
                message = createMessage(R.string.try_again_later, e),
                titleAsResource = R.string.not_found,
                okButtonAsResource = R.string.close
            )
        )
    }

    private fun handleServerTimeoutException(e: ServerTimeoutException) {
        activity.alertUser(
            AlertDialogViewData(
                message = createMessage(R.string.try_again_network, e),
                titleAsResource = R.string.server_timeout,
                okButtonAsResource = R.string.close
            )
        )
    }

    private fun handleUnauthorizedException(e: UnauthorizedException) {
        activity.alertUser(
            AlertDialogViewData(
                message = createMessage(R.string.something_went_wrong, e),
                titleAsResource = R.string.unauthorized,
                okButtonAsResource = R.string.close
            )
        )
    }

    /**
     * This method is public, so callers can show this dialog directly. Its message is the raw
     * localizedMessage, or empty when that is null, with no cause formatting.
     */
    fun handleUnknownException(throwable: Throwable) {
        activity.alertUser(
            AlertDialogViewData(
                message = throwable.localizedMessage.orEmpty(),
                titleAsResource = R.string.something_went_wrong,
                okButtonAsResource = R.string.close
            )
        )
    }
}
