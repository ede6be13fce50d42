/*
 * Wraps an enum constant array in a read-only, index-checked list view.
 */
package enumentries

public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
