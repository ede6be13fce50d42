/*
 * Returns a random UUID in its standard hyphenated text form.
 */
package util

import java.util.UUID

fun randomUuid(): String =
    UUID.randomUUID().toString()
