/*
 * True when every argument is null, including when none are passed.
 */
package util

fun allNull(vararg args: Any?): Boolean {
    for (o in args) {
        if (o != null) {
            return false
        }
    }
    return true
}
