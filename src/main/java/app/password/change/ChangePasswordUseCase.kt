/*
 * Checks an old password, a new password and its confirmation, and asks the user contract to
 * change the password only when every check passes. validateAndChangePassword runs
 * validatePasswords on domainScheduler. validatePasswords tests each field for non-blank text and
 * SignupValidator validity, and tests that the new password equals its confirmation.
 * toValidationError turns the resulting messages into localized text through resourceUtil. On
 * failure the error comes back as Either.right without touching the contract; on success
 * Either.left(Unit) is emitted after changePassword completes, followed by a lockdown counter
 * refresh.
 */
package app.password.change

import arrow.core.Either
import arrow.core.Option
import app.password.validation.PasswordValidationError
import app.resources.StringResources
import validator.SignupValidator
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.validation.Message
import com.obvovik.core.util.validation.validate
import io.reactivex.Scheduler
import io.reactivex.Single

class ChangePasswordUseCase(
    private val domainScheduler: Scheduler,
    private val userContract: UserContract,
    private val resourceUtil: ResourceUtil,
) {
    /**
     * Emits one Either: right holds the validation error, left holds Unit after a successful
     * change; an error from changePassword reaches the subscriber as a Single error instead.
     */
    fun validateAndChangePassword(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String,
    ): Single<Either<Unit, PasswordValidationError>> =
        Single
            .fromCallable {
                // fromCallable defers validation until subscription, and subscribeOn runs it,
                // including the resource string lookups, on domainScheduler.
                validateAndWrap(oldPassword, newPassword, newPasswordConfirm)
            }.subscribeOn(domainScheduler)
            .flatMap { validationErrorOption ->
                val validationError = validationErrorOption.orNull()

                if (validationError != null) {
                    Single.just(Either.right(validationError))
                } else {
                    // Reached only when all checks passed; refreshLockDownCounter runs in
                    // doOnSuccess, so it happens only after changePassword completed without
                    // error.
                    userContract
                        .changePassword(oldPassword, newPassword)
                        .andThen(Single.just(Either.left(Unit)))
                        .doOnSuccess { userContract.refreshLockDownCounter() }
                }
            }

    private fun validateAndWrap(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String,
    ): Option<PasswordValidationError> = Option.fromNullable(validatePasswords(oldPassword, newPassword, newPasswordConfirm))

    /**
     * Resolves the message's resource id with its format arguments; a null message stays null, so
     * fields without an error keep null text.
     */
    private fun Message?.toText(): String? = this?.let { resourceUtil.getString(it.errorResId, *it.args) }

    private fun validatePasswords(
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String,
    ): PasswordValidationError? {
        val validator = SignupValidator(resourceUtil)

        // Each pair holds a predicate and the message tied to it, and all three fields are checked
        // against the same two rules; the minimum password length is passed as the format argument
        // of the invalid-password message.
        val passwordValidationPairs =
            arrayOf(
                { password: String -> password.isNotBlank() } to Message(StringResources.fieldRequired),
                { password: String ->
                    validator.isPasswordValid(password)
                } to
                    Message(
                        StringResources.passwordInvalid,
                        *arrayOf(validator.minPasswordLength()),
                    ),
            )

        val oldPasswordMessage = oldPassword.validate(*passwordValidationPairs)
        val newPasswordMessage = newPassword.validate(*passwordValidationPairs)
        val newPasswordConfirmMessage = newPasswordConfirm.validate(*passwordValidationPairs)

        // The match check is separate from the per-field checks, so for example "secret12" against
        // "secret13" can produce only a mismatch message even when both fields pass.
        val doPasswordsMatch = newPassword == newPasswordConfirm

        val passwordConfirmMessage =
            doPasswordsMatch.validate(
                { match: Boolean -> match } to Message(StringResources.passwordsDoNotMatch),
            )

        return toValidationError(
            oldPasswordMessage,
            newPasswordMessage,
            newPasswordConfirmMessage,
            passwordConfirmMessage,
        )
    }

    /**
     * Returns null only when all four messages are null; otherwise every field is converted,
     * giving text for the failing checks and null for the rest.
     */
    private fun toValidationError(
        oldPasswordMessage: Message?,
        newPasswordMessage: Message?,
        newPasswordConfirmMessage: Message?,
        passwordsMatchMessage: Message?,
    ): PasswordValidationError? =
        if (
            oldPasswordMessage == null &&
            newPasswordMessage == null &&
            newPasswordConfirmMessage == null &&
            passwordsMatchMessage == null
        ) {
            null
        } else {
            PasswordValidationError(
                oldPasswordMessage.toText(),
                newPasswordMessage.toText(),
                newPasswordConfirmMessage.toText(),
                passwordsMatchMessage.toText(),
            )
        }
}
