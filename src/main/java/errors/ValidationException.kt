package errors

/** A value entered in a form breaks one of its rules; the message says which, for the field to show. */
open class ValidationException(message: String) : Exception(message)
