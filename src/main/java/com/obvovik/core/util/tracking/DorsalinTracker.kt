/*
 * Builds analytics events for ticket sales, journey planning and account actions, and sends them
 * through the Dorsalin SDK. Every event method fills a fresh HashMap, passes caller strings
 * through EventUtils.prepareEventStringData, and tags the event with source_channel "android". It
 * then wraps the map in a PropertiesList and hands it to sendDorsalinEvent with a fixed event
 * type. identifyCustomer is the exception: it acts later, inside a Firebase token callback, and
 * calls Dorsalin.identifyCustomer instead. The object keeps no mutable state, so methods can be
 * called in any order.
 */
package com.obvovik.core.util.tracking

import com.obvovik.core.data.model.ApiTicketItem
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.TealiumRoute
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Stateless singleton that holds only constant keys. Each call builds and sends its own map, so
 * calls do not affect one another.
 */
object DorsalinTracker {

    /**
     * KEY_EMAIL_ID names the customer ID passed to CustomerIds, while KEY_EMAIL and the push key
     * name plain properties sent alongside it.
     */
    private const val KEY_EMAIL = "email"
    private const val KEY_EMAIL_ID = "email_id"
    private const val KEY_GOOGLE_PUSH_NOTIFICATION_ID = "google_push_notification_id"

    /**
     * Every event method except identifyCustomer ends here, so this is the one place where events
     * are handed to Dorsalin.trackEvent.
     */
    private fun sendDorsalinEvent(properties: PropertiesList, eventType: String) {
        Dorsalin.trackEvent(properties = properties, eventType = eventType)
    }

    // Identifies the customer by e-mail, attaching the FCM push token once it is available.
    fun identifyCustomer(email: String) {
        // This catch only covers exceptions thrown while getting the instance or registering the
        // listener. The listener body runs later, outside this try. No failure listener is
        // attached, so if the token task fails, identifyCustomer is never reached.
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { fcmToken ->
                val ids = CustomerIds().withId(KEY_EMAIL_ID, email)
                // The token may arrive as null. In that case only the e-mail property is sent;
                // otherwise the push token is sent next to the e-mail.
                val propertiesList = when (fcmToken) {
                    null -> PropertiesList(hashMapOf<String, Any>(KEY_EMAIL to email))
                    else -> PropertiesList(hashMapOf<String, Any>(KEY_GOOGLE_PUSH_NOTIFICATION_ID to fcmToken, KEY_EMAIL to email))
                }
                Dorsalin.identifyCustomer(customerIds = ids, properties = propertiesList)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun consent(
        agreed: Boolean,
        category: String,
        timestamp: Long,
    ) {
        // The map type does not allow null values, so optional inputs below are added only when
        // present. Absent data leaves its key out instead of storing null.
        val properties =
            HashMap<String, Any>().apply {
                // The Boolean becomes the string "accept" or "reject". valid_until is always the
                // literal "unlimited", whatever the category.
                put("action", if (agreed) "accept" else "reject")
                put("category", EventUtils.prepareEventStringData(category))
                put("valid_until", "unlimited")
                put("timestamp", timestamp)
                put("source_channel", "android")
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "consent")
    }

    fun cartUpdate(
        action: String,
        productSku: String?,
        productId: String?,
        title: String?,
        price: Double?,
        fareList: List<Fare>,
        productIds: List<String>,
        productSkus: List<String>,
        productNames: List<String>,
        totalQuantity: Int,
        orderTotal: Double,
    ) {
        val properties =
            HashMap<String, Any>().apply {
                // All free-text fields are passed through EventUtils.prepareEventStringData before
                // they are stored, so event values stay consistent with the other events.
                put("action", EventUtils.prepareEventStringData(action))
                put(
                    "product_list",
                    when (fareList.isNotEmpty()) {
                        // Only a non-empty fare list is converted. An empty one is stored as the
                        // original empty List<Fare>, so the value type under this key depends on
                        // emptiness.
                        true -> EventUtils.getProductMutableListFromFareList(fareList)
                        false -> fareList
                    },
                )
                put("product_ids", productIds.map { EventUtils.prepareEventStringData(it) })
                put("product_skus", productSkus.map { EventUtils.prepareEventStringData(it) })
                put("product_names", productNames.map { EventUtils.prepareEventStringData(it) })
                put("total_quantity", totalQuantity)
                put(
                    "order_total",
                    orderTotal,
                )
                put("source_channel", "android")

                // The single-product fields are optional. For a cart action with no focused
                // product, these keys are simply missing from the event.
                productId?.let { put("product_id", EventUtils.prepareEventStringData(it)) }
                productSku?.let { put("product_sku", EventUtils.prepareEventStringData(it)) }
                title?.let { put("title", EventUtils.prepareEventStringData(it)) }
                price?.let { put("price", it) }
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "cart_update")
    }

    fun checkout(
        step: Int,
        stepTitle: String,
    ) {
        val properties =
            HashMap<String, Any>().apply {
                put("step_number", step)
                put("step_title", EventUtils.prepareEventStringData(stepTitle))
                put("source_channel", "android")
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "checkout")
    }

    fun purchase(
        orderId: String,
        orderTotal: Double,
        customerFirstName: String? = null,
        customerSurname: String? = null,
        productIds: List<String>,
        productSkus: List<String>,
        productNames: List<String>,
        categories: List<String>? = null,
        pageCategory: String,
        deliveryMethod: String?,
        purchaseStatus: String,
        productList: List<ApiTicketItem>,
        timestamp: Long,
    ) {
        // The list fields are mapped element by element, so their order and length follow the
        // caller's lists exactly. Nothing here checks that ids, SKUs and names line up.
        val properties =
            HashMap<String, Any>().apply {
                put(
                    "order_id",
                    EventUtils.prepareEventStringData(orderId),
                )
                put("order_total", orderTotal)
                put(
                    "product_ids",
                    productIds.map { EventUtils.prepareEventStringData(it) },
                )
                put(
                    "product_skus",
                    productSkus.map { EventUtils.prepareEventStringData(it) },
                )
                put(
                    "product_names",
                    productNames.map { EventUtils.prepareEventStringData(it) },
                )
                put(
                    "purchase_status",
                    EventUtils.prepareEventStringData(purchaseStatus),
                )

                // Both the product list and the quantities are derived from the same productList,
                // which keeps them consistent with each other.
                put("product_list", EventUtils.getProductListFromApiTicketItemList(productList))
                put("product_quantities", EventUtils.getListOfProductQuantities(productList))

                put("page_category", EventUtils.prepareEventStringData(pageCategory))
                // Null name parts become empty strings before they are combined, so customer_name
                // is always present, even when both names are null.
                put(
                    "customer_name",
                    EventUtils.prepareEventStringData(
                        EventUtils.getCombinedCustomerName(customerFirstName.orEmpty(), customerSurname.orEmpty()),
                    ),
                )
                put("timestamp", timestamp)
                put("source_channel", "android")

                // product_categories is added only when the list itself is non-null. An empty list
                // is still sent as an empty array.
                categories?.let {
                    put("product_categories", it.map { category -> EventUtils.prepareEventStringData(category) })
                }
                // The "unknown" fallback is stored as written and does not go through
                // prepareEventStringData.
                put("delivery_method", deliveryMethod?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "fe_purchase")
    }

    fun purchaseTicket(
        productId: String?,
        productSku: String?,
        productName: String?,
        productUnitPrice: Double?,
        orderId: String,
        purchaseStatus: String,
        ticketType: String?,
        deliveryMethodType: String?,
        pageCategory: String,
        quantity: Int,
        billingPostCode: String?,
        timestamp: Long,
    ) {
        // Sends one purchased ticket line, as opposed to the whole order sent by purchase.
        val properties =
            HashMap<String, Any>().apply {
                // A missing unit price is reported as 0.0, but order_total is skipped in that case
                // (see below). A priceless ticket therefore shows price 0.0 with no total.
                put("product_unit_price", productUnitPrice ?: 0.0)
                put("order_id", EventUtils.prepareEventStringData(orderId))
                put("purchase_status", EventUtils.prepareEventStringData(purchaseStatus))
                put("page_category", EventUtils.prepareEventStringData(pageCategory))
                put("product_quantity", quantity)
                put("timestamp", timestamp)
                put("source_channel", "android")

                // Missing product identifiers fall back to "unknown", so these three keys are
                // always present.
                put("product_id", productId?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")
                put("product_sku", productSku?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")
                put("product_name", productName?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")

                ticketType?.let { put("ticket_type", EventUtils.prepareEventStringData(it)) }
                deliveryMethodType?.let { put("delivery_method", EventUtils.prepareEventStringData(it)) }
                billingPostCode?.let { put("billing_postcode", EventUtils.prepareEventStringData(it)) }

                // The total comes from EventUtils.getOrderTotal; for example, quantity 2 and price
                // 3.5 are passed as (2, 3.5). It is computed only when a price was given.
                productUnitPrice?.let { put("order_total", EventUtils.getOrderTotal(quantity, it)) }
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "fe_purchase_item")
    }

    fun viewJourney(
        departureTime: Long?,
        from: String?,
        to: String?,
        totalDuration: Long?,
        productId: String? = null,
        productSku: String? = null,
        productName: String? = null,
    ) {
        // from and to are always sent, using "unknown" when null. Duration, departure time and
        // product details appear only when supplied.
        val properties =
            HashMap<String, Any>().apply {
                put("source_channel", "android")
                put("from", from?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")
                put("to", to?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")

                totalDuration?.let { put("trip_duration", it) }
                departureTime?.let { put("departing_timestamp", it) }
                productId?.let { put("product_id", EventUtils.prepareEventStringData(it)) }
                productSku?.let { put("product_sku", EventUtils.prepareEventStringData(it)) }
                productName?.let { put("product_name", EventUtils.prepareEventStringData(it)) }
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "view_journey")
    }

    fun planJourney(
        fromText: String?,
        toText: String?,
        selectedTime: Long?,
        departingTimestamp: Long?,
        now: Long?,
        journeyType: String?,
        tealiumRoutes: List<TealiumRoute>,
    ) {
        val properties =
            HashMap<String, Any>().apply {
                // A null or blank endpoint, for example "  ", is replaced by "Current location".
                // Unlike the "unknown" fallbacks elsewhere, that literal is itself passed through
                // prepareEventStringData.
                put("from", EventUtils.prepareEventStringData(fromText.takeIf { !it.isNullOrBlank() } ?: "Current location"))
                put("to", EventUtils.prepareEventStringData(toText.takeIf { !it.isNullOrBlank() } ?: "Current location"))
                // Unlike from and to, a blank journeyType falls back to "unknown", and that
                // fallback is not prepared.
                put(
                    "journey_type",
                    journeyType.takeIf { !it.isNullOrBlank() }?.let { EventUtils.prepareEventStringData(it) } ?: "unknown",
                )
                put("source_channel", "android")
                // The route list is always sent, even when tealiumRoutes is empty.
                put(
                    "route_results",
                    EventUtils.getMutableListOfHashMapRoutesFromTealiumRoutes(tealiumRoutes),
                )
                // The three timestamps are independent and optional; each is stored as the raw
                // Long it was given.
                now?.let { put("now", it) }
                departingTimestamp?.let { put("departing_timestamp", it) }
                selectedTime?.let { put("selected_time_timestamp", it) }
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "plan_journey")
    }

    /**
     * Minimal event: just the prepared route string plus the channel tag.
     */
    fun findMyBus(route: String) {
        val properties =
            HashMap<String, Any>().apply {
                put("route", EventUtils.prepareEventStringData(route))
                put("source_channel", "android")
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "find_my_bus")
    }

    fun createAccount(
        customerEmail: String,
        confirmEmail: String,
        name: String,
        surname:String,
        accountActivated: Boolean,
        passengerType: String? = null,
    ) {
        // Both the e-mail and its confirmation are sent as separate fields. They are not compared
        // here.
        val properties =
            HashMap<String, Any>().apply {
                put("customer_email", EventUtils.prepareEventStringData(customerEmail))
                put("confirm_email", EventUtils.prepareEventStringData(confirmEmail))
                put("name", EventUtils.prepareEventStringData(name))
                put("surname", EventUtils.prepareEventStringData(surname))
                // The Boolean becomes "activated" or "pending".
                put("account_status", if (accountActivated) "activated" else "pending")
                put("source_channel", "android")

                passengerType?.let { put("passenger_type", EventUtils.prepareEventStringData(it)) }
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "create_account")
    }

    /**
     * With no argument, or a null name, pdf_name is sent as the plain string "unknown".
     */
    fun downloadPdf(pdfName: String? = null) {
        val properties =
            HashMap<String, Any>().apply {
                put("source_channel", "android")
                put("pdf_name", pdfName?.let { EventUtils.prepareEventStringData(it) } ?: "unknown")
            }
        sendDorsalinEvent(PropertiesList(properties), eventType = "download_pdf")
    }
}
