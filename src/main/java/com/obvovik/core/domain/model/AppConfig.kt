/*
 * Holds app-wide settings: version, passenger types, the basket's ticket limit, FAQ links, the
 * terms URL and content entries.
 */
package com.obvovik.core.domain.model

data class AppConfig(
    val version: String,
    val passengerTypes: List<PassengerType>,
    val maxTicketsInBasket: Int,
    val faqLinks: FaqLinks,
    val termsAndConditionsUrl: String,
    val contents: List<Content>,
) {
    companion object {
        const val DEFAULT_TC_URL = "https://www.bus-operator.example/website-terms-of-use/"
        const val DEFAULT_VERSION = "0.0"
        const val DEFAULT_MAX_TICKETS_IN_BASKET = 10

        /**
         * DEFAULT builds a complete config from the constants above, FaqLinks.DEFAULT and empty
         * lists, so no fetched data is needed.
         */
        val DEFAULT = AppConfig(DEFAULT_VERSION, emptyList(), DEFAULT_MAX_TICKETS_IN_BASKET, FaqLinks.DEFAULT, DEFAULT_TC_URL, emptyList())
    }
}
