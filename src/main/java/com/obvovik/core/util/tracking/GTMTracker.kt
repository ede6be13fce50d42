/*
 * Sends the app's analytics events to Firebase Analytics. Each public method builds a fresh Bundle
 * from its arguments and passes it to track, which logs it under a fixed event name. Most
 * arguments are copied as they are. Some are first passed through
 * EventUtils.prepareEventStringData, and missing values are either left out or replaced by
 * UNKNOWN. The only shared state is the FirebaseAnalytics handle, so init must run once with a
 * Context before any event method is called.
 */
package com.obvovik.core.util.tracking

import android.content.Context
import android.os.Bundle
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.TealiumRoute
import com.obvovik.core.util.tracking.EventUtils.getJSONArrayRoutesFromTealiumRoutes
import com.obvovik.core.util.tracking.EventUtils.getOrderTotal
import com.obvovik.core.util.tracking.EventUtils.getProductJSONArrayFromFareList
import com.obvovik.core.util.tracking.EventUtils.prepareEventStringData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * Singleton holder of the analytics handle; event methods keep no state between calls, so each
 * Bundle reflects only the arguments of that one call.
 */
object GTMTracker {

    const val TAG = "FacebookTracker"

    /**
     * Fallback value that planJourney, viewJourney, purchase, purchaseTicket and downloadPdf send
     * when a value is missing. It is sent as written and is never passed through
     * prepareEventStringData.
     */
    private const val UNKNOWN = "unknown"

    private const val CURRENT_LOCATION = "Current Location"

    private const val EVENT_NAME_SEARCH = "Search"

    private const val EVENT_BEGIN_CHECKOUT = "BeginCheckout"

    private const val EVENT_ADD_TO_CART = "AddToCart"

    private const val EVENT_REMOVE_FROM_CART = "RemoveFromCart"

    private const val EVENT_VIEW_ITEM_LIST = "ViewItemList"

    private const val DEFAULT_QUANTITY = 1

    // Set by init(); tracking before that throws
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private const val EVENT_PARAM_REGION = "region"

    private const val EVENT_PARAM_PRICE = "price"

    private const val EVENT_PARAM_PRODUCT_NAME = "productName"

    private const val EVENT_PARAM_PRODUCT_ID = "productID"

    private const val EVENT_PARAM_CATEGORY = "category"

    private const val EVENT_PARAM_CURRENCY = "currency"

    private const val EVENT_PARAM_ORDER_ID = "orderId"

    private const val EVENT_PARAM_QUANTITY = "quantity"

    private const val EVENT_PARAM_ORIGIN = "origin"

    private const val EVENT_PARAM_DESTINATION = "destination"

    private const val EVENT_PARAM_DATE = "date"

    /**
     * Fetches the FirebaseAnalytics instance for the given Context and stores it for later calls.
     * Calling it again just reassigns the field, so repeated init calls do no harm to later
     * tracking.
     */
    fun init(c: Context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(c)
    }

    /**
     * The one place events leave this object; every public method ends here. A change to how
     * events are sent (extra common params, filtering) only needs to be made in this method.
     */
    private fun track(eventName: String, bundle: Bundle) {
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Lifecycle event. initial, launch, wake, sleep and terminate send exactly the same keys and
     * differ only in event name, so a key added to one should be added to all five to keep the
     * reports comparable.
     */
    fun initial(
            platform: String,
            appBuild: String,
            deviceMemoryUsage: String,
            deviceMemoryAvailable: String,
            deviceOrientation: String,
            deviceOsVersion: String,
            device: String,
            deviceOsBuild: String,
            deviceCpuType: String,
            deviceResolution: String,
            appName: String,
            appVersion: String,
            connectionType: String? = null,
            appRdns: String? = null
    ) {
        val eventName = "initial"
        val bundle =
            Bundle().apply {
                putString("platform", platform)
                putString("app_build", appBuild)
                putString("device_memory_usage", deviceMemoryUsage)
                putString("device_memory_available", deviceMemoryAvailable)
                putString("device_orientation", deviceOrientation)
                putString("device_os_version", deviceOsVersion)
                putString("device", device)
                putString("device_os_build", deviceOsBuild)
                putString("device_cpu_type", deviceCpuType)
                putString("device_resolution", deviceResolution)
                putString("app_name", appName)
                putString("app_version", appVersion)
                // Null optional values are skipped rather than stored, so the event has no
                // connection_type or app_rdns key at all, instead of an empty one. Reports must
                // treat an absent key as "not given".
                connectionType?.let { putString("connection_type", connectionType) }
                appRdns?.let { putString("app_rdns", appRdns) }
            }
        track(eventName, bundle)
    }

    /**
     * Logs a find-my-bus lookup. The route text is normalised by prepareEventStringData, and the
     * event carries a fixed source_channel of "android".
     */
    fun findMyBus(
        route: String
    ) {
        val eventName = "find_my_bus"
        val bundle =
            Bundle().apply {
                putString("route", route.prepareEventStringData())
                putString("source_channel", "android")
            }
        track(eventName, bundle)
    }

    /**
     * Logs a journey search. Text fields are normalised, null or blank places get defaults, and
     * the three optional timestamps are sent as longs only when present.
     */
    fun planJourney(
        from: String?,
        to: String?,
        selectedTime: String?,
        selectedTimeTimestamp: Long?,
        departingLocation: String?,
        departingTimestamp: Long?,
        now: Long?,
        journeyType: String?,
        tealiumRoutes: List<TealiumRoute>,
    ) {
        val eventName = "plan_journey"
        val bundle =
            Bundle().apply {
                // isNullOrBlank covers null, "" and whitespace. For example, from = "  " sends the
                // prepared form of "Current location", while from = "Leeds" sends the prepared
                // "Leeds"; the same rule applies to "to" on the next line.
                putString("from", if(from.isNullOrBlank()) "Current location".prepareEventStringData() else from.prepareEventStringData())
                putString("to", if(to.isNullOrBlank()) "Current location".prepareEventStringData() else to.prepareEventStringData())
                // A blank journey type falls back to UNKNOWN. Unlike from and to, the fallback
                // here is not passed through prepareEventStringData.
                putString("journey_type", if (journeyType.isNullOrBlank()) UNKNOWN else journeyType.prepareEventStringData())
                putString("source_channel", "android")
                // The routes are first converted by getJSONArrayRoutesFromTealiumRoutes and then
                // serialised by Gson into one JSON string, because a Bundle value cannot hold the
                // structured list itself.
                putString("route_results", Gson().toJson(tealiumRoutes.getJSONArrayRoutesFromTealiumRoutes()))
                // putLong takes a non-null long, so each nullable timestamp is added only when
                // present; a null timestamp leaves its key out of the event.
                now?.let { putLong("now", it) }
                departingTimestamp?.let { putLong("departing_timestamp", it) }
                selectedTimeTimestamp?.let { putLong("selected_time_timestamp", it) }
                // Only null triggers the fallback here, not blank. selectedTime = null sends
                // "unknown", but selectedTime = "" still sends the prepared form of "". This
                // differs from the isNullOrBlank check used for journey_type above.
                putString("selected_time", selectedTime?.prepareEventStringData() ?: UNKNOWN)
                putString("departing", departingLocation?.prepareEventStringData() ?: UNKNOWN)
            }
        track(eventName, bundle)
    }

    /**
     * Same payload as initial, logged under "launch".
     */
    fun launch(
            platform: String,
            appBuild: String,
            deviceMemoryUsage: String,
            deviceMemoryAvailable: String,
            deviceOrientation: String,
            deviceOsVersion: String,
            device: String,
            deviceOsBuild: String,
            deviceCpuType: String,
            deviceResolution: String,
            appName: String,
            appVersion: String,
            connectionType: String? = null,
            appRdns: String? = null
    ) {
        val eventName = "launch"
        val bundle =
                Bundle().apply {
                    putString("platform", platform)
                    putString("app_build", appBuild)
                    putString("device_memory_usage", deviceMemoryUsage)
                    putString("device_memory_available", deviceMemoryAvailable)
                    putString("device_orientation", deviceOrientation)
                    putString("device_os_version", deviceOsVersion)
                    putString("device", device)
                    putString("device_os_build", deviceOsBuild)
                    putString("device_cpu_type", deviceCpuType)
                    putString("device_resolution", deviceResolution)
                    putString("app_name", appName)
                    putString("app_version", appVersion)
                    connectionType?.let { putString("connection_type", connectionType) }
                    appRdns?.let { putString("app_rdns", appRdns) }
                }
        track(eventName, bundle)
    }

    /**
     * Same payload as initial, logged under "wake".
     */
    fun wake(
            platform: String,
            appBuild: String,
            deviceMemoryUsage: String,
            deviceMemoryAvailable: String,
            deviceOrientation: String,
            deviceOsVersion: String,
            device: String,
            deviceOsBuild: String,
            deviceCpuType: String,
            deviceResolution: String,
            appName: String,
            appVersion: String,
            connectionType: String? = null,
            appRdns: String? = null
    ) {
        val eventName = "wake"
        val bundle =
                Bundle().apply {
                    putString("platform", platform)
                    putString("app_build", appBuild)
                    putString("device_memory_usage", deviceMemoryUsage)
                    putString("device_memory_available", deviceMemoryAvailable)
                    putString("device_orientation", deviceOrientation)
                    putString("device_os_version", deviceOsVersion)
                    putString("device", device)
                    putString("device_os_build", deviceOsBuild)
                    putString("device_cpu_type", deviceCpuType)
                    putString("device_resolution", deviceResolution)
                    putString("app_name", appName)
                    putString("app_version", appVersion)
                    connectionType?.let { putString("connection_type", connectionType) }
                    appRdns?.let { putString("app_rdns", appRdns) }
                }
        track(eventName, bundle)
    }

    /**
     * Same payload as initial, logged under "sleep".
     */
    fun sleep(
            platform: String,
            appBuild: String,
            deviceMemoryUsage: String,
            deviceMemoryAvailable: String,
            deviceOrientation: String,
            deviceOsVersion: String,
            device: String,
            deviceOsBuild: String,
            deviceCpuType: String,
            deviceResolution: String,
            appName: String,
            appVersion: String,
            connectionType: String? = null,
            appRdns: String? = null
    ) {
        val eventName = "sleep"
        val bundle =
                Bundle().apply {
                    putString("platform", platform)
                    putString("app_build", appBuild)
                    putString("device_memory_usage", deviceMemoryUsage)
                    putString("device_memory_available", deviceMemoryAvailable)
                    putString("device_orientation", deviceOrientation)
                    putString("device_os_version", deviceOsVersion)
                    putString("device", device)
                    putString("device_os_build", deviceOsBuild)
                    putString("device_cpu_type", deviceCpuType)
                    putString("device_resolution", deviceResolution)
                    putString("app_name", appName)
                    putString("app_version", appVersion)
                    connectionType?.let { putString("connection_type", connectionType) }
                    appRdns?.let { putString("app_rdns", appRdns) }
                }
        track(eventName, bundle)
    }

    /**
     * Same payload as initial, logged under "terminate".
     */
    fun terminate(
            platform: String,
            appBuild: String,
            deviceMemoryUsage: String,
            deviceMemoryAvailable: String,
            deviceOrientation: String,
            deviceOsVersion: String,
            device: String,
            deviceOsBuild: String,
            deviceCpuType: String,
            deviceResolution: String,
            appName: String,
            appVersion: String,
            connectionType: String? = null,
            appRdns: String? = null
    ) {
        val eventName = "terminate"
        val bundle =
                Bundle().apply {
                    putString("platform", platform)
                    putString("app_build", appBuild)
                    putString("device_memory_usage", deviceMemoryUsage)
                    putString("device_memory_available", deviceMemoryAvailable)
                    putString("device_orientation", deviceOrientation)
                    putString("device_os_version", deviceOsVersion)
                    putString("device", device)
                    putString("device_os_build", deviceOsBuild)
                    putString("device_cpu_type", deviceCpuType)
                    putString("device_resolution", deviceResolution)
                    putString("app_name", appName)
                    putString("app_version", appVersion)
                    connectionType?.let { putString("connection_type", connectionType) }
                    appRdns?.let { putString("app_rdns", appRdns) }
                }
        track(eventName, bundle)
    }

    /**
     * Logs a sign-in. The customer id is always sent and is not passed through
     * prepareEventStringData.
     */
    fun login(customerId: String, customerEmail: String? = null) {
        val eventName = "user_login"
        val bundle =
                Bundle().apply {
                    putString("customer_id", customerId)
                    // The email key is present only when an email is given.
                    customerEmail?.let { putString("customer_email", it) }
                }
        track(eventName, bundle)
    }

    /**
     * Logs the opening of a journey. Missing text values become UNKNOWN, and missing numbers are
     * left out.
     */
    fun viewJourney(
        departing: String?,
        departingTimestamp: Long?,
        from: String?,
        to: String?,
        tripDuration: Long?,
        extra1: String? = null,
        extra2: String? = null,
        extra3: String? = null
    ) {
        val eventName = "view_journey"
        val bundle =
                Bundle().apply {
                    // departing is sent as given, or UNKNOWN when null; unlike from and to it is
                    // not passed through prepareEventStringData.
                    putString("departing", departing ?: UNKNOWN)
                    putString("source_channel", "android")
                    putString("from", from?.prepareEventStringData() ?: UNKNOWN)
                    putString("to", to?.prepareEventStringData() ?: UNKNOWN)
                    // trip_duration and departing_timestamp are longs and are omitted when null,
                    // so the event never carries a placeholder number for them.
                    tripDuration?.let { putLong("trip_duration", it) }
                    departingTimestamp?.let { putLong("departing_timestamp", it) }
                }
        track(eventName, bundle)
    }

    /**
     * Logs one product added to the cart. Price and quantity arrive already as strings and are
     * stored unchanged, with no number conversion or normalisation.
     */
    fun addToCart(
        productId: String,
        productName: String,
        productUnitPrice: String,
        productQuantity: String,
        productCategory: String? = null,
        productImageUrl: String? = null,
        productUrl: String? = null
    ) {
        val eventName = "cart_add"
        val bundle =
            Bundle().apply {
                putString("product_name", productName)
                putString("product_id", productId)
                putString("product_unit_price", productUnitPrice)
                putString("product_quantity", productQuantity)
                productCategory?.let { putString("product_category", productCategory) }
                productImageUrl?.let { putString("product_image_url", productImageUrl) }
                productUrl?.let { putString("product_url", productUrl) }
            }
        track(eventName, bundle)
    }

    /**
     * Mirror of addToCart, logged as "cart_remove". It has one extra optional product_discount
     * key, and each optional key is written only when non-null.
     */
    fun removeFromCart(
        productId: String,
        productName: String,
        productUnitPrice: String,
        productQuantity: String,
        productCategory: String? = null,
        productDiscount: String? = null,
        productImageUrl: String? = null,
        productUrl: String? = null
    ) {
        val eventName = "cart_remove"
        val bundle =
            Bundle().apply {
                putString("product_id", productId)
                putString("product_name", productName)
                putString("product_unit_price", productUnitPrice)
                putString("product_quantity", productQuantity)
                productCategory?.let { putString("product_category", it) }
                productDiscount?.let { putString("product_discount", it) }
                productImageUrl?.let { putString("product_image_url", it) }
                productUrl?.let { putString("product_url", it) }
            }
        track(eventName, bundle)
    }

    /**
     * Logs a completed order with many product values. Order totals are doubles, orderDiscount is
     * an int, and the per-product lists are each turned into a JSON array string because a Bundle
     * value cannot hold these list types for logging.
     */
    fun purchase(
        orderId: String,
        orderTotal: Double,
        orderSubtotal: Double,
        orderDiscount: Int? = null,
        orderPaymentType: String? = null,
        orderCurrency: String,
        orderCouponCode: String? = null,
        orderShipping: String,
        orderShippingType: String? = null,
        orderTax: String,
        customerId: String? = null,
        customerEmail: String? = null,
        customerCity: String? = null,
        customerCountry: String? = null,
        customerFirstName: String? = null,
        customerLastName: String? = null,
        customerState: String? = null,
        customerZip: String? = null,
        productId: List<String>,
        productName: List<String>,
        productUnitPrice: List<Double>,
        productQuantity: List<Int>,
        productCategory: List<String>? = null,
        productDiscount: List<Int>? = null,
        productListPrice: List<String>? = null,
        productPromoCode: List<String>? = null,
        productImageUrl: List<String>? = null,
        productUrl: String? = null,
        productOnPage: String? = null
    ) {
        val eventName = "purchase"
        val bundle =
            Bundle().apply {
                putString("order_id", orderId)
                // order_total and order_subtotal are stored as doubles exactly as passed; this
                // method does not compute or check them against the product lists.
                putDouble("order_total", orderTotal)
                putDouble("order_subtotal", orderSubtotal)
                orderDiscount?.let { putInt("order_discount", orderDiscount) }
                orderPaymentType?.let { putString("order_payment_type", orderPaymentType) }
                putString("order_currency", orderCurrency)
                orderCouponCode?.let { putString("order_coupon_code", orderCouponCode) }
                putString("order_shipping", orderShipping)
                orderShippingType?.let { putString("order_shipping_type", orderShippingType) }
                putString("order_tax", orderTax)
                // Each list is serialised on its own. For example, productUnitPrice = listOf(2.5,
                // 3.0) becomes "[2.5,3.0]". The i-th entries of product_id, product_name,
                // product_unit_price and product_quantity describe one product only if the caller
                // keeps all lists in the same order.
                putString("product_id", Gson().toJson(productId))
                putString("product_name", Gson().toJson(productName))
                putString("product_unit_price", Gson().toJson(productUnitPrice))
                putString("product_quantity", Gson().toJson(productQuantity))
                // customer_id is always present: a null id sends UNKNOWN. The other customer
                // fields below are left out entirely when null.
                putString("customer_id", customerId ?: UNKNOWN)
                customerEmail?.let { putString("customer_email", customerEmail) }
                customerCity?.let { putString("customer_city", customerCity) }
                customerCountry?.let { putString("customer_country", customerCountry) }
                customerFirstName?.let { putString("customer_first_name", customerFirstName) }
                customerLastName?.let { putString("customer_last_name", customerLastName) }
                customerState?.let { putString("customer_state", customerState) }
                customerZip?.let { putString("customer_zip", customerZip) }
                // Optional per-product lists follow the same pattern: a null list omits the key,
                // while an empty list is still sent and serialises to "[]".
                productCategory?.let {
                    putString("product_category", Gson().toJson(productCategory))
                }
                productDiscount?.let {
                    putString("product_discount", Gson().toJson(productDiscount))
                }
                productListPrice?.let {
                    putString("product_list_price", Gson().toJson(productListPrice))
                }
                productPromoCode?.let {
                    putString("product_promo_code", Gson().toJson(productPromoCode))
                }
                productImageUrl?.let {
                    putString("product_image_url", Gson().toJson(productImageUrl))
                }
                productUrl?.let { putString("product_url", productUrl) }
                productOnPage?.let { putString("product_on_page", productOnPage) }
            }
        track(eventName, bundle)
    }

    /**
     * Logs an account registration. All text values are passed through prepareEventStringData, and
     * the activation flag is turned into a readable status.
     */
    fun createAccount(
        customerEmail: String,
        confirmEmail: String,
        name: String,
        surname: String,
        isActivated: Boolean,
        passengerType: String? = null,
        customerId: String? = null
    ) {
        val eventName = "user_register"
        val bundle =
            Bundle().apply {
                putString("customer_email", customerEmail.prepareEventStringData())
                putString("confirm_email", confirmEmail.prepareEventStringData())
                putString("name", name.prepareEventStringData())
                putString("surname", surname.prepareEventStringData())
                // The Boolean is sent as text: true gives "activated" and false gives "pending",
                // so reports see a status label rather than a 1 or 0.
                putString("account_status", if (isActivated) "activated" else "pending")
                putString("source_channel", "android")
                passengerType?.let { putString("passenger_type", passengerType.prepareEventStringData()) }
                customerId?.let { putString("customer_id", customerId.prepareEventStringData()) }
            }
        track(eventName, bundle)
    }

    /**
     * Logs a ticket activation with only the product name, stored without normalisation.
     */
    fun activateTicket(productName: String) {
        val eventName = "activate_ticket"
        val bundle =
            Bundle().apply {
                putString("product_name", productName)
            }
        track(eventName, bundle)
    }

    /**
     * Logs a ticket purchase. Text is normalised, missing text becomes UNKNOWN, and order_total is
     * derived from quantity and unit price only when a price is known.
     */
    fun purchaseTicket(
        productId: String?,
        productSku: String?,
        productName: String?,
        productCategory: String?,
        unitPrice: Double?,
        quantity: String?,
        orderId: String,
        purchaseStatus: String,
        singleProductId: String?,
        ticketType: String?,
        deliveryMethod: String?,
        pageCategory: String,
        productQuantity: Int,
        billingPostcode: String?,
        timestamp: Long,
    ) {
        val eventName = "ticket_purchase"
        val bundle =
            Bundle().apply {
                // Each nullable text value is normalised when present and replaced by UNKNOWN when
                // null, so these four keys are always in the event.
                putString("product_id", productId?.prepareEventStringData() ?: UNKNOWN)
                putString("product_sku", productSku?.prepareEventStringData() ?: UNKNOWN)
                putString("product_name", productName?.prepareEventStringData() ?: UNKNOWN)
                putString("quantity", quantity?.prepareEventStringData() ?: UNKNOWN)
                // A null unit price is sent as 0.0 here, so product_unit_price is always present.
                // A maintainer should not read 0.0 as a free ticket without checking whether
                // order_total is also missing.
                putDouble("product_unit_price", unitPrice ?: 0.0)
                putString("order_id", orderId.prepareEventStringData())
                putString("purchase_status", purchaseStatus.prepareEventStringData())
                putString("page_category", pageCategory.prepareEventStringData())
                // Two quantity fields are sent: "quantity" is the caller's optional text value,
                // and "product_quantity" is the required int that also feeds order_total below.
                putInt("product_quantity", productQuantity)
                putString("product_category", productCategory?.prepareEventStringData() ?: UNKNOWN)
                singleProductId?.let { putString("single_product_id", singleProductId.prepareEventStringData()) }
                ticketType?.let { putString("ticket_type", ticketType.prepareEventStringData()) }
                deliveryMethod?.let { putString("delivery_method", deliveryMethod.prepareEventStringData()) }
                billingPostcode?.let { putString("billing_postcode", billingPostcode.prepareEventStringData()) }
                // order_total is written only when unitPrice is non-null, using getOrderTotal with
                // productQuantity and the price. When unitPrice is null, the event carries
                // product_unit_price 0.0 and no order_total key.
                unitPrice?.let {
                    putDouble(
                        "order_total",
                        getOrderTotal(productQuantity, unitPrice)
                    )
                }
                // The caller supplies the timestamp, and it is sent unchanged as a long.
                putLong("timestamp", timestamp)
                putString("source_channel", "android")
            }
            track(eventName, bundle)
    }

    /**
     * Logs a PDF download. pdf_link is stored as given, while pdf_name is normalised and falls
     * back to UNKNOWN when absent, so both keys are always sent.
     */
    fun downloadPdf(pdfLink: String, pdfName: String? = null) {
        val eventName = "download_pdf"
        val bundle = Bundle().apply {
            putString("pdf_link", pdfLink)
            putString("source_channel", "android")
            putString("pdf_name", pdfName?.prepareEventStringData() ?: UNKNOWN)
        }
        track(eventName, bundle)
    }

    /**
     * Call-to-action events carry no parameters. The empty Bundle means the event name alone
     * identifies what was tapped.
     */
    fun ctaTimetable() {
        val eventName = "cta_timetable"
        val bundle = Bundle().apply {
        }
        track(eventName, bundle)
    }

    /**
     * Parameterless call-to-action event for buying tickets.
     */
    fun ctaBuyTicket() {
        val eventName = "cta_buy_tickets"
        val bundle = Bundle().apply {
        }
        track(eventName, bundle)
    }

    /**
     * Parameterless call-to-action event for viewing the basket.
     */
    fun ctaViewBasket() {
        val eventName = "cta_view_basket"
        val bundle = Bundle().apply {
        }
        track(eventName, bundle)
    }

    /**
     * Parameterless call-to-action event for paying.
     */
    fun ctaPay() {
        val eventName = "cta_pay"
        val bundle = Bundle().apply {
        }
        track(eventName, bundle)
    }

    /**
     * Parameterless call-to-action event for more ticket types.
     */
    fun ctaMoreTicketTypes() {
        val eventName = "cta_more_ticket_types"
        val bundle = Bundle().apply {
        }
        track(eventName, bundle)
    }

    /**
     * Logs a basket view. The totals come from the caller, and the product lists are sent as JSON
     * arrays; this method does not recompute the totals from the lists.
     */
    fun cartView(
        productId: List<String>,
        productName: List<String>,
        productUnitPrice: List<String>,
        productQuantity: List<String>,
        cartTotalItems: Int,
        cartTotalValue: String,
        productOnPage: String? = null,
        productCategory: String? = null,
        productImageUrl: String? = null,
        productUrl: String? = null,
    ) {
        val eventName = "cart_view"
        val bundle = Bundle().apply {
            putString("cart_total_value", cartTotalValue)
            // These lists hold strings, so Gson quotes every entry. For example, prices
            // listOf("2.50") become "[\"2.50\"]", unlike purchase, whose double prices give
            // "[2.5]".
            putString("product_id", Gson().toJson(productId))
            putString("product_name", Gson().toJson(productName))
            putString("product_unit_price", Gson().toJson(productUnitPrice))
            putString("product_quantity", Gson().toJson(productQuantity))
            // cart_total_items is an int supplied by the caller; it is not taken from the size of
            // productId.
            putInt("cart_total_items", cartTotalItems)
            productCategory?.let { putString("product_category", productCategory) }
            productImageUrl?.let { putString("product_image_url", productImageUrl) }
            productUrl?.let { putString("product_url", productUrl) }
            productOnPage?.let { putString("product_on_page", productOnPage) }
        }
        track(eventName, bundle)
    }

    /**
     * Logs a checkout step. The step number is stored as an int, and the title is normalised
     * before sending.
     */
    fun checkout(stepNumber: Int, stepTitle: String) {
        val eventName = "checkout"
        val bundle = Bundle().apply {
            putInt("step_number", stepNumber)
            putString("step_title", stepTitle.prepareEventStringData())
            putString("source_channel", "android")
        }
        track(eventName, bundle)
    }

    /**
     * Logs a cart change. It carries the full fare list and the parallel id, SKU and name lists,
     * plus optional details of the single product that triggered the change.
     */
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
        val eventName = "cart_update"
        val bundle = Bundle().apply {
            putString("action", action.prepareEventStringData())
            // A non-empty fare list is converted by getProductJSONArrayFromFareList and its
            // toString() output is stored. An empty list skips that conversion and stores the
            // list's own toString(), which is "[]".
            putString(
                "product_list",
                if (fareList.isNotEmpty()) fareList.getProductJSONArrayFromFareList()
                    .toString() else fareList.toString()
            )
            // putStringArrayList requires an ArrayList, so each mapped List is copied into one.
            // Every element is normalised first, so an id list of size n sends n prepared strings.
            putStringArrayList(
                "product_ids",
                ArrayList(productIds.map { it.prepareEventStringData() })
            )
            putStringArrayList(
                "product_skus",
                ArrayList(productSkus.map { it.prepareEventStringData() })
            )
            putStringArrayList(
                "product_names",
                ArrayList(productNames.map { it.prepareEventStringData() })
            )
            // total_quantity and order_total are passed in by the caller, not summed from
            // fareList, so they must already agree with the lists above.
            putInt("total_quantity", totalQuantity)
            putDouble("order_total", orderTotal)
            putString("source_channel", "android")
            // The details of the single changed product are optional; each is written only when
            // non-null, and price stays a double rather than text.
            productId?.let { putString("product_id", productId.prepareEventStringData()) }
            productSku?.let { putString("product_sku", productSku.prepareEventStringData()) }
            title?.let { putString("title", title.prepareEventStringData()) }
            price?.let { putDouble("price", price) }
        }
        track(eventName, bundle)
    }
}
