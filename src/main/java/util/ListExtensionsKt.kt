package util

// Returns a copy of this list with the given element appended.
fun List<Any?>.padWith(it: Any?): List<Any?> {
    val result = ArrayList<Any?>(size + 1)
    // The inclusive range runs size + 1 times, e.g. [a, b] gives [a, b, it].
    for (idx in 0..size) {
        result.add(if (idx < size) this[idx] else it)
    }
    return result
}

fun List<Any?>?.isNotEmpty(): Boolean = !isNullOrEmpty()
