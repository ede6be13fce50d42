/*
 * Works out every signup field error when the exception is built: the init block runs each input
 * through one of four helper rules and stores either a localized message or null. Names and emails
 * use SignupValidator companion checks, while passwords use an instance check whose message is
 * formatted with the minimum length. The phone number is checked only when it is non-empty, and
 * the email and password pairs are compared for equality. hasErrors reports whether any stored
 * message is non-null.
 */
package app.signup.validation

import com.obvovik.core.util.ResourceUtil
import resources.StringResources
import validator.SignupValidator

/**
 * Signup form validation failure.
 * Holds a localized error message for each invalid field, or null where the field is valid.
 */
class SignupValidationException(
    message: String,
    firstName: String,
    lastName: String,
    email: String,
    email2: String,
    password: String,
    password2: String,
    phoneNumber: String,
    resourceUtil: ResourceUtil,
) : Throwable(message) {

    /**
     * Each error property is assigned exactly once in init and is null when its check passed.
     */
    val firstNameError: String?
    val lastNameError: String?
    val emailError: String?
    val confirmEmailError: String?
    val emailMismatchError: String?
    val passwordError: String?
    val confirmPasswordError: String?
    val phoneNumberError: String?
    val passwordMismatchError: String?

    val hasErrors: Boolean
        get() = firstNameError != null || lastNameError != null ||
            emailError != null || confirmEmailError != null || emailMismatchError != null ||
            passwordError != null || confirmPasswordError != null ||
            passwordMismatchError != null || phoneNumberError != null

    init {
        // An instance is needed because isPasswordValid and minPasswordLength are called on the
        // validator object, while the name, email and phone checks come from the companion.
        val validator = SignupValidator(resourceUtil)
        val companionValidator = SignupValidator.Companion

        firstNameError = validateField(
            firstName, companionValidator::isNameValid,
            StringResources.firstNameInvalid,
            StringResources.firstNameEmpty,
            resourceUtil,
        )
        lastNameError = validateField(
            lastName, companionValidator::isNameValid,
            StringResources.lastNameInvalid,
            StringResources.lastNameEmpty,
            resourceUtil,
        )
        emailError = validateField(
            email, companionValidator::isEmailValid,
            StringResources.emailInvalid,
            StringResources.emailEmpty,
            resourceUtil,
        )
        confirmEmailError = validateField(
            email2, companionValidator::isEmailValid,
            StringResources.emailInvalid,
            StringResources.emailEmpty,
            resourceUtil,
        )
        // Two blank emails match here, so only the empty-field errors are set for them.
        emailMismatchError = validateMatch(
            email,
            email2,
            StringResources.emailMismatch,
            resourceUtil,
        )
        passwordError = validatePasswordField(
            password, validator::isPasswordValid,
            StringResources.passwordInvalid,
            validator.minPasswordLength(),
            StringResources.passwordEmpty,
            resourceUtil,
        )
        confirmPasswordError = validatePasswordField(
            password2, validator::isPasswordValid,
            StringResources.passwordInvalid,
            validator.minPasswordLength(),
            StringResources.passwordEmpty,
            resourceUtil,
        )
        // An empty phone number gives null, but a whitespace-only one such as "  " still reaches
        // the validator, because validateOptionalField tests isNotEmpty rather than isBlank.
        phoneNumberError = validateOptionalField(
            phoneNumber, companionValidator::isPhoneNumberValid,
            StringResources.phoneNumberInvalid,
            resourceUtil,
        )
        passwordMismatchError = validateMatch(
            password,
            password2,
            StringResources.passwordMismatch,
            resourceUtil,
        )
    }

    /** Blank input yields the empty-field message, rejected input the invalid message. */
    private fun validateField(
        value: String,
        validator: (String) -> Boolean,
        invalidResId: Int,
        emptyResId: Int,
        resourceUtil: ResourceUtil,
    ): String? = when {
        // isBlank catches both "" and whitespace-only input first, so the validator never sees
        // blank values.
        value.isBlank() -> resourceUtil.getString(emptyResId)
        !validator(value) -> resourceUtil.getString(invalidResId)
        else -> null
    }

    /** Only non-empty input is checked. */
    private fun validateOptionalField(
        value: String,
        validator: (String) -> Boolean,
        invalidResId: Int,
        resourceUtil: ResourceUtil,
    ): String? = when {
        value.isNotEmpty() && !validator(value) -> resourceUtil.getString(invalidResId)
        else -> null
    }

    private fun validatePasswordField(
        value: String,
        validator: (String) -> Boolean,
        invalidResId: Int,
        minLength: Long,
        emptyResId: Int,
        resourceUtil: ResourceUtil,
    ): String? = when {
        value.isBlank() -> resourceUtil.getString(emptyResId)
        // minLength is passed as a format argument, so the invalid-password message can state the
        // required length.
        !validator(value) -> resourceUtil.getString(invalidResId, minLength)
        else -> null
    }

    private fun validateMatch(
        value: String,
        other: String,
        errorResId: Int,
        resourceUtil: ResourceUtil,
    ): String? = when {
        value != other -> resourceUtil.getString(errorResId)
        else -> null
    }

    companion object
}
