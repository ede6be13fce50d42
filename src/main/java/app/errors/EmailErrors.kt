package app.errors

import errors.ValidationException

/** The e-mail address was left empty. */
class EmptyEmailException : ValidationException("Please enter your e-mail address")

/** The e-mail address is not well formed. */
class InvalidEmailException : ValidationException("Please enter a valid e-mail address")
