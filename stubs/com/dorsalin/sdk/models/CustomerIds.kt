// Stand-in for Dorsalin (not served here): only the members this app calls; nothing is sent.
package com.dorsalin.sdk.models

/** The ids a customer is known by. */
class CustomerIds {

    fun withId(name: String, value: String?): CustomerIds = this
}
