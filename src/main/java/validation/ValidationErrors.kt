package validation

/** The my-details form's errors, one a field; null where the field passed. */
class ValidationErrors(
    firstName: String? = null,
    lastName: String? = null,
    userEmail: String? = null,
    confirmUserEmail: String? = null,
    emailsConfirmation: String? = null,
    phoneNumber: String? = null,
) {
    val firstNameError = firstName
    val lastNameError = lastName
    val emailError = userEmail
    val emailConfirmError = confirmUserEmail
    val emailConfirmMismatchError = emailsConfirmation
    val phoneNumberError = phoneNumber
}
