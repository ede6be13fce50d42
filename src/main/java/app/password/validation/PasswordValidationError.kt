/*
 * Holds the error text for each password field and for the match check; null means that check
 * raised no error.
 */
package app.password.validation

data class PasswordValidationError(
    val oldPasswordError: String? = null,
    val newPasswordError: String? = null,
    val newPasswordConfirmError: String? = null,
    val passwordsMatchError: String? = null,
)
