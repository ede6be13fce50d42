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

    fun isPasswordValid(password: String): Boolean = isValidPassword(password)

    fun minPasswordLength(): Long = MIN_PASSWORD_LENGTH.toLong()

    companion object {
        const val MIN_PASSWORD_LENGTH = 8

        private val EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val NAME = Pattern.compile("^[\\p{L}][\\p{L} '.-]*$")
        private val PHONE = Pattern.compile("^\\+?[0-9 ]{7,20}$")

        @JvmStatic
        fun isValidEmail(email: String): Boolean = EMAIL.matcher(email.trim()).matches()

        fun isEmailValid(email: String): Boolean = isValidEmail(email)

        /** A name starts with a letter and holds letters, spaces, apostrophes, dots and hyphens. */
        fun isNameValid(name: String): Boolean = NAME.matcher(name.trim()).matches()

        /** A phone number is 7 to 20 digits and spaces, with an optional leading plus. */
        fun isPhoneNumberValid(phoneNumber: String): Boolean = PHONE.matcher(phoneNumber.trim()).matches()
    }
}
