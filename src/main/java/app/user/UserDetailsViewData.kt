/*
 * Holds a user's email, name and verified flag, compared by value.
 */
package app.user

data class UserDetailsViewData(
    val email: String,
    val name: String,
    val isVerified: Boolean
)
