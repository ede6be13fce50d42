/*
 * Immutable pair of untyped values, compared and hashed by both fields.
 */
package app.functional

data class Tuple2(val a: Any?, val b: Any?) {
    companion object
}
