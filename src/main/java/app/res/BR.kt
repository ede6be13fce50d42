package app.res

/**
 * Ids of the variables and bindable properties of the ticket layouts' data bindings; 0 stands for
 * all of them.
 */
object BR {
    const val _all = 0
    const val background = 1
    const val isActive = 2
    const val isLoading = 3
    const val items = 4
    const val ticket = 5
    const val ticketStatus = 6
    const val totals = 7
}
