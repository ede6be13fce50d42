/*
 * Wraps a name and prints as just that name.
 */
package util

data class NamedValue(val name: String) {

    override fun toString(): String = name

}
