package app.tickets

/**
 * The two lists of the wallet screen: the tickets that can still be used and the expired ones.
 */
enum class TicketTab {
    YOUR_TICKETS,
    EXPIRED_TICKETS
}
