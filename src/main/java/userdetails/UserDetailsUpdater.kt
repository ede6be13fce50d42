/*
 * Validates a user's edited details and sends them to userContract.editDetails only when no field
 * has an error. validateDetails produces one Message or null per field. toErrorMessages turns
 * these into resolved strings, or null when nothing failed. updateUserDetails runs validation on
 * domainScheduler and returns an Either: errors on the left with no edit request, the edited user
 * on the right.
 */
package userdetails

import com.obvovik.core.user.data.model.UserInfo
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.validation.Message
import com.obvovik.core.util.validation.validate
import arrow.core.Either
import arrow.core.Option
import arrow.core.Tuple2
import io.reactivex.Scheduler
import io.reactivex.Single
import resources.StringResources
import validator.SignupValidator
import validation.ValidationErrors

class UserDetailsUpdater(
    private val domainScheduler: Scheduler,
    private val resourceUtil: ResourceUtil,
    private val userContract: UserContract
) {

    /**
     * Messages are resolved to strings here through resourceUtil, so ValidationErrors holds
     * display text rather than resource ids.
     */
    private fun toErrorMessages(
        firstName: Message?,
        lastName: Message?,
        email: Message?,
        confirmEmail: Message?,
        emailConfirmation: Message?,
        phoneNumber: Message?,
    ): ValidationErrors? {

        // Formats a message's resource id with its args; a null message stays null, so fields
        // without errors stay null in ValidationErrors.
        val getStringMessage = { message: Message? ->
            message?.let { resourceUtil.getString(it.errorResId, *it.args) }
        }
        // Returning null instead of an all-null ValidationErrors is what updateUserDetails reads
        // as success.
        return if (firstName == null && lastName == null && email == null && confirmEmail == null && emailConfirmation == null && phoneNumber == null) {
            null
        } else {
            ValidationErrors(
                firstName = getStringMessage(firstName),
                lastName = getStringMessage(lastName),
                userEmail = getStringMessage(email),
                confirmUserEmail = getStringMessage(confirmEmail),
                emailsConfirmation = getStringMessage(emailConfirmation),
                phoneNumber = getStringMessage(phoneNumber),
            )
        }
    }

    private fun validateDetails(
        firstName: String,
        lastName: String,
        email: String,
        confirmEmail: String,
        phoneNumber: String
    ): ValidationErrors? {
        // validationResult refers to the SignupValidator companion, whose isNameValid,
        // isEmailValid and isPhoneNumberValid act as the predicates below.
        val validationResult = SignupValidator.Companion
        // Each pair couples a predicate over the value with a Message; validate returns a Message
        // or null, which becomes that field's error or its absence.
        val firstNameMessage = validate(
            firstName,
            String::isNotBlank to Message(StringResources.firstNameRequired),
            validationResult::isNameValid to Message(StringResources.firstNameInvalid)
        )
        val lastNameMessage = validate(
            lastName,
            String::isNotBlank to Message(StringResources.lastNameRequired),
            validationResult::isNameValid to Message(StringResources.lastNameInvalid)
        )

        val emailMessage = validate(
            email,
            String::isNotBlank to Message(StringResources.emailRequired),
            validationResult::isEmailValid to Message(StringResources.emailInvalid),
        )

        // confirmEmail gets the same required and format checks as email, so each of the two
        // fields gets its own message.
        val confirmEmailMessage = validate(
            confirmEmail,
            String::isNotBlank to Message(StringResources.emailRequired),
            validationResult::isEmailValid to Message(StringResources.emailInvalid),
        )

        // The strings are compared exactly, so emails that differ only in letter case or
        // surrounding spaces count as not matching.
        val emailsConfirmation = validate(
            Tuple2(email, confirmEmail),
            { tuple: Tuple2<String, String> -> tuple.a == tuple.b } to Message(StringResources.emailsDoNotMatch),
        )

        return toErrorMessages(
            firstName = firstNameMessage,
            lastName = lastNameMessage,
            email = emailMessage,
            confirmEmail = confirmEmailMessage,
            emailConfirmation = emailsConfirmation,
            // The phone number is optional and only checked when one is given.
            phoneNumber = if (phoneNumber.isNotEmpty() == true)
                validate(
                    phoneNumber,
                    validationResult::isPhoneNumberValid to Message(StringResources.phoneNumberInvalid),
                )
            else null,
        )
    }

    // Emits the validation errors on the left, or the updated user on the right.
    fun updateUserDetails(
        firstName: String,
        lastName: String,
        email: String,
        emailConfirm: String,
        passengerKey: String,
        phoneNumber: String
    ): Single<Either<ValidationErrors, UserInfo>> {
        // fromCallable defers validation until subscription, and subscribeOn runs that work on
        // domainScheduler.
        return Single.fromCallable {
            // None leads flatMap to call editDetails and wrap the returned user as right. Some
            // leads straight to a left without calling editDetails. emailConfirm is only validated
            // and is not passed to editDetails.
            Option.fromNullable(validateDetails(firstName, lastName, email, emailConfirm, phoneNumber))
        }
            .subscribeOn(domainScheduler)
            .flatMap<Either<ValidationErrors, UserInfo>> { validationResultOption ->
                validationResultOption.orNull()
                    ?.let { Single.just(Either.left(it)) }
                    ?: userContract.editDetails(
                        firstName,
                        lastName,
                        email,
                        passengerKey,
                        phoneNumber,
                    ).map { Either.right(it) }
            }
    }
}
