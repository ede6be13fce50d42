package errors

/** The account is locked, so the log-in is refused. */
class AccountLockedException : Exception()

/** The e-mail address and password do not match an account. */
class InvalidCredentialsException : Exception()
