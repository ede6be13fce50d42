/*
 * Exposes an enum constant array as a read-only list, using each constant's ordinal to answer
 * lookups without scanning; serialization writes a placeholder instead.
 */
package enumentries

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Looks only at the slot equal to the ordinal, so a constant from another array, or one whose
     * slot differs, gives -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Constants are distinct, so the first match is also the last.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    /**
     * Serializes a placeholder that keeps only the enum class instead of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
