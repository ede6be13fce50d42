package errors

/** Both the email and the password were left blank. */
class EmptyCredentialsError : Exception()

/** The email was left blank. */
class EmptyEmailError : Exception()

/** The password was left blank. */
class EmptyPasswordError : Exception()

/** The email is not an email address. */
class InvalidEmailError : Exception()

/** The password breaks the password rules (see SignupValidator). */
class InvalidPasswordError : Exception()
