/*
 * The non-empty Option case, printed as Some with its value in parentheses.
 */
package app.functional

data class Some(val value: Any?) : Option() {
    override fun toString(): String = "Some($value)"
}
