package validator

import com.obvovik.core.util.ResourceUtil
import java.util.regex.Pattern

/**
 * The local checks on credentials, before anything is sent: an email must look like an address,
 * and a password must have at least [MIN_PASSWORD_LENGTH] characters with a letter and a digit.
 */
class SignupValidator(@Suppress("UnusedPrivateMember") private val resourceUtil: ResourceUtil) {

    fun isValidPassword(password: String): Boolean =
        password.length >= MIN_PASSWORD_LENGTH &&
            password.any { it.isLetter() } &&
            password.any { it.isDigit() }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8

        private val EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        @JvmStatic
        fun isValidEmail(email: String): Boolean = EMAIL.matcher(email.trim()).matches()
    }
}
