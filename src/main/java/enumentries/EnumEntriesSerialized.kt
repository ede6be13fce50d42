package enumentries

import java.io.Serializable

/**
 * Placeholder written in place of an [EnumEntries] list during serialization: it keeps only
 * the enum class and rebuilds the list from its constants when read back.
 */
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /** The enum class whose constants make up the list. **/
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>

    /**
     * Re-create the enum entries list from the constants of [enumClass].
     */
    private fun readResolve(): Any {
        // The constants are read when the object is loaded, so added or reordered constants show
        // up in the rebuilt list.
        return enumEntries(enumClass.enumConstants)
    }

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
