/*
 * Models an optional untyped value, with CatalogDestination as the empty case and Some holding a
 * value; fromNullable maps null to CatalogDestination, whereas some(null) still builds a Some.
 */
package app.functional

sealed class Option {
    companion object {
        fun none(): Option = CatalogDestination

        fun some(value: Any?): Option = Some(value)

        fun fromNullable(value: Any?): Option {
            return if (value != null) Some(value) else CatalogDestination
        }
    }

    fun getOrNull(): Any? {
        return when (this) {
            is CatalogDestination -> null
            is Some -> identity(value)
        }
    }

    fun toEither(ifEmpty: () -> Any?): Either {
        return when (this) {
            is CatalogDestination -> ifEmpty().toLeft()
            is Some -> value.toRight()
        }
    }
}
