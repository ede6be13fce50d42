/*
 * Mutable Headers backed by the inherited map; putting an existing name replaces its entry.
 */
package app.http

class HeaderMap : Headers() {
    fun clear() {
        map().clear()
    }

    fun addAll(headers: Headers) {
        headers.forEach {
            putHeader(it.name, it.value)
        }
    }

    fun putHeader(name: String, value: String) {
        map()[name] = HeaderEntry(name, value)
    }
}
