/*
 * Immutable triple of untyped values, compared and hashed by all three fields.
 */
package app.functional

data class Tuple3(val a: Any?, val b: Any?, val c: Any?) {
    companion object
}
