/*
 * Wraps one untyped value as Left or Right; the companion factories return either case typed as
 * the base Either.
 */
package app.functional

sealed class Either {
    data class Left(val a: Any?) : Either() {
        companion object
    }

    data class Right(val b: Any?) : Either() {
        companion object
    }

    companion object {
        fun left(value: Any?): Either = Left(value)

        fun right(value: Any?): Either = Right(value)
    }
}
