package com.obvovik.core.util.validation

/**
 * Checks run in order, and the error of the first failing check is returned. Null means every
 * check passed or none were given.
 */
fun <T, E> validate(o: T, vararg validations: Pair<(T) -> Boolean, E>): E? =
    validations.firstOrNull { !it.first.invoke(o) }?.second

/** The same checks, on the value they are called on. */
@JvmName("validateValue")
fun <T, E> T.validate(vararg validations: Pair<(T) -> Boolean, E>): E? = validate(this, *validations)
