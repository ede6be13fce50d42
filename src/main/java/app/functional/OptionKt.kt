package app.functional

/**
 * Extension function to allow extracting a value from the Option as a nullable Any?.
 */
fun Option.getOrElse(default: () -> Any?): Any? {
    // default is evaluated only when the option is CatalogDestination.
    return when (this) {
        is CatalogDestination -> default()
        is Some -> identity(this.value)
    }
}
