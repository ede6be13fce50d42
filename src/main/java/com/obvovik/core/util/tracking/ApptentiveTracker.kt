/*
 * Turns app moments into named Apptentive events: cart changes, checkout, sign-up and login,
 * journey planning and viewing, purchases, and app lifecycle points such as launch, sleep, wake
 * and terminate. Each public method collects its arguments into a key-value map, then hands the
 * event name and that map to the one private track method. Optional keys are added only when their
 * argument is non-null, and some keys fall back to "unknown" or another default. track writes the
 * name and map to the debug log but passes only the name to Apptentive.engage, so the maps shape
 * the log line and nothing else sent from here. The object keeps no state and needs no call order,
 * and several string values are first run through EventUtils.prepareEventStringData.
 */
package com.obvovik.core.util.tracking

import timber.log.Timber
import apptentive.com.android.feedback.Apptentive
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.TealiumRoute
import com.obvovik.core.util.tracking.EventUtils.getJSONArrayRoutesFromTealiumRoutes
import com.obvovik.core.util.tracking.EventUtils.getOrderTotal
import com.obvovik.core.util.tracking.EventUtils.getProductJSONArrayFromFareList
import com.obvovik.core.util.tracking.EventUtils.prepareEventStringData

/**
 * Holds no fields; every method builds a fresh local map on each call and forwards it to track.
 */
object ApptentiveTracker {

    /**
     * Single sink for every event method here. params defaults to null for the call-to-action
     * events, which then log the literal text "null" after the event name. If no Timber tree is
     * planted the log line is dropped, but the engage call still runs.
     */
    private fun track(event: String, params: Map<String, Any?>? = null) {
        // The params are only logged; Apptentive receives the event name alone
        Timber.d("Event tracked: $event, $params")
        // Only the event string reaches Apptentive, so renaming an event string in any caller
        // changes what Apptentive records, while changing map keys does not.
        Apptentive.engage(
            event,
        )
    }

    /**
     * Logs the name under "product_name" for the "activate_ticket" event; unlike the checkout and
     * journey events, the value is not passed through prepareEventStringData.
     */
    fun activateTicket(productName: String) {
        val productData = mapOf(
            "product_name" to productName
        )

        return track("activate_ticket", productData)
    }

    /**
     * The four required fields always appear and the three optional ones are added only when
     * supplied, so a call with just the required strings yields a four-key map.
     */
    fun cartAdd(
        productId: String,
        productName: String,
        productUnitPrice: String,
        productQuantity: String,
        crtProductCategory: String? = null,
        crtProductImageUrl: String? = null,
        crtProductUrl: String? = null
    ) {
        // Kotlin infers this map as MutableMap<String, String> from its entries, so any field
        // added later must also be a String unless the declaration is given an explicit value
        // type.
        val productData = mutableMapOf(
            "product_id" to productId,
            "product_name" to productName,
            "product_unit_price" to productUnitPrice,
            "product_quantity" to productQuantity
        )

        crtProductCategory?.let {
            productData["product_category"] = it
        }

        crtProductImageUrl?.let {
            productData["product_image_url"] = it
        }

        crtProductUrl?.let {
            productData["product_url"] = it
        }

        return track("cart_add", productData)
    }

    /**
     * Same shape as cartAdd plus an optional discount, logged as "cart_remove"; every value is
     * stored exactly as passed in.
     */
    fun cartRemove(
        productId: String,
        productName: String,
        productUnitPrice: String,
        productQuantity: String,
        crtProductCategory: String? = null,
        crtProductDiscount: String? = null,
        crtProductImageUrl: String? = null,
        crtProductUrl: String? = null
    ) {
        // Also inferred as MutableMap<String, String>. mutableMapOf keeps insertion order, so the
        // optional keys below appear in the log line in the order they are inserted.
        val productData = mutableMapOf(
            "product_id" to productId,
            "product_name" to productName,
            "product_unit_price" to productUnitPrice,
            "product_quantity" to productQuantity
        )

        crtProductCategory?.let {
            productData["product_category"] = it
        }

        crtProductDiscount?.let {
            productData["product_discount"] = it
        }

        crtProductImageUrl?.let {
            productData["product_image_url"] = it
        }

        crtProductUrl?.let {
            productData["product_url"] = it
        }

        return track("cart_remove", productData)
    }

    /**
     * Unlike cartAdd and cartRemove, every string value here goes through prepareEventStringData
     * and "source_channel" is always "android". Eight keys are always present and the four
     * current-product fields are optional, so the map holds eight to twelve keys.
     */
    fun cartUpdate(
        action: String,
        crtProductSku: String?,
        crtProductId: String?,
        crtProductTitle: String?,
        crtProductPrice: Double?,
        fareList: List<Fare>,
        productIds: List<String>,
        productSkus: List<String>,
        productNames: List<String>,
        crtTotalQuantity: Int,
        orderTotalValue: Double
    ) {
        // "product_list" holds a different type depending on input. A non-empty fareList becomes
        // the JSON array built by getProductJSONArrayFromFareList, while an empty one is stored as
        // the empty List itself without that conversion.
        val productData = mutableMapOf<String, Any?>(
            "action" to prepareEventStringData(action),
            "product_list" to (if (fareList.isNotEmpty()) getProductJSONArrayFromFareList(
                fareList
            ) else fareList),
            "product_ids" to productIds.map { prepareEventStringData(it) },
            "product_skus" to productSkus.map { prepareEventStringData(it) },
            "product_names" to productNames.map { prepareEventStringData(it) },
            "total_quantity" to crtTotalQuantity,
            "order_total" to orderTotalValue,
            "source_channel" to "android",
        )

        // The current product's id, sku, title and price are logged under "product_id",
        // "product_sku", "title" and "price"; the last two keys differ from the parameter names.
        crtProductId?.let { productData["product_id"] = prepareEventStringData(it) }
        crtProductSku?.let { productData["product_sku"] = prepareEventStringData(it) }
        crtProductTitle?.let { productData["title"] = prepareEventStringData(it) }
        // Price is stored as the raw Double, not run through prepareEventStringData.
        crtProductPrice?.let { productData["price"] = it }

        return track("cart_update", productData)
    }

    /**
     * Takes per-line lists of ids, names, unit prices and quantities and stores each list
     * unchanged under its key, alongside the item count and the cart value string.
     */
    fun cartView(
        productId: List<String>,
        productName: List<String>,
        productUnitPrice: List<String>,
        productQuantity: List<String>,
        crtTotalItems: Int,
        cartTotalValue: String,
        crtProductOnPage: String? = null,
        crtProductCategory: String? = null,
        crtProductImageUrl: String? = null,
        crtProductUrl: String? = null
    ) {
        // The mix of List, Int and String values makes Kotlin infer MutableMap<String, Any>, which
        // is why the optional String keys below can still be added.
        val productData = mutableMapOf(
            "product_id" to productId,
            "product_name" to productName,
            "product_unit_price" to productUnitPrice,
            "product_quantity" to productQuantity,
            "cart_total_items" to crtTotalItems,
            "cart_total_value" to cartTotalValue,
        )

        crtProductCategory?.let {
            productData["product_category"] = it
        }

        crtProductImageUrl?.let {
            productData["product_image_url"] = it
        }

        crtProductUrl?.let {
            productData["product_url"] = it
        }

        // Although crtProductOnPage is the first optional parameter, it is inserted last, so
        // "product_on_page" appears at the end of the logged map.
        crtProductOnPage?.let {
            productData["product_on_page"] = it
        }

        track("cart_view", productData)
    }

    fun checkout(
        checkoutStepNumber: Int,
        stepTitle: String,
    ) {
        // The step number stays an Int while the title is prepared; the explicit Any? value type
        // lets both share the map.
        val checkoutData = mutableMapOf<String, Any?>(
            "step_number" to checkoutStepNumber,
            "step_title" to prepareEventStringData(stepTitle),
            "source_channel" to "android",
        )

        track("checkout", checkoutData)
    }

    /**
     * Logs under the event name "user_register" rather than one matching the method name.
     */
    fun createAccount(
        customerEmail: String,
        confirmEmail: String,
        name: String,
        surname: String,
        crtIsActivated: Boolean,
        crtPassengerType: String? = null,
        crtCustomerId: String? = null
    ) {
        // crtIsActivated collapses to "activated" or "pending" under "account_status"; for
        // example, false gives "pending". Every string input, both email fields included, is
        // passed through prepareEventStringData, and the map is inferred as MutableMap<String,
        // String>.
        val userData = mutableMapOf(
            "customer_email" to prepareEventStringData(customerEmail),
            "confirm_email" to prepareEventStringData(confirmEmail),
            "name" to prepareEventStringData(name),
            "surname" to prepareEventStringData(surname),
            "account_status" to if (crtIsActivated) "activated" else "pending",
            "source_channel" to "android",
        )

        crtPassengerType?.let {
            userData["passenger_type"] = prepareEventStringData(it)
        }

        crtCustomerId?.let {
            userData["customer_id"] = prepareEventStringData(it)
        }

        track("user_register", userData)
    }

    /**
     * The five call-to-action methods each send a fixed event name with no payload; note this one
     * sends "cta_buy_tickets", plural.
     */
    fun ctaBuyTicket() {
        track("cta_buy_tickets")
    }

    fun ctaMoreTicketTypes() {
        track("cta_more_ticket_types")
    }

    fun ctaPay() {
        track("cta_pay")
    }

    fun ctaTimetable() {
        track("cta_timetable")
    }

    fun ctaViewBasket() {
        track("cta_view_basket")
    }

    /**
     * The link is logged as given; only the optional name is prepared.
     */
    fun downloadPdf(pdfLink: String, crtPdfName: String? = null) {
        val downloadData = mutableMapOf<String, Any?>(
            "pdf_link" to pdfLink,
            "source_channel" to "android",
        )

        // "pdf_name" is always present: a null crtPdfName becomes "unknown", and any other value
        // goes through prepareEventStringData.
        downloadData["pdf_name"] = crtPdfName?.let { prepareEventStringData(it) } ?: "unknown"

        track("download_pdf", downloadData)
    }

    /**
     * A read-only mapOf is enough here because no optional keys are added afterwards.
     */
    fun findMyBus(route: String) {
        val findMyBusData = mapOf(
            "route" to prepareEventStringData(route),
            "source_channel" to "android",
        )

        return track("find_my_bus", findMyBusData)
    }

    /**
     * initial, launch, sleep, wake and terminate build identical maps from the same fourteen
     * parameters and differ only in the event name. A key change meant for all of them has to be
     * repeated in each of the five.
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
        crtConnectionType: String? = null,
        crtAppRdns: String? = null
    ) {
        // Twelve required device and app strings, none of them prepared; the map is inferred as
        // MutableMap<String, String>.
        val initialData = mutableMapOf(
            "platform" to platform,
            "app_build" to appBuild,
            "device_memory_usage" to deviceMemoryUsage,
            "device_memory_available" to deviceMemoryAvailable,
            "device_orientation" to deviceOrientation,
            "device_os_version" to deviceOsVersion,
            "device" to device,
            "device_os_build" to deviceOsBuild,
            "device_cpu_type" to deviceCpuType,
            "device_resolution" to deviceResolution,
            "app_name" to appName,
            "app_version" to appVersion,
        )

        // The two optional fields are appended only when non-null, so the map has twelve to
        // fourteen keys.
        crtConnectionType?.let {
            initialData["connection_type"] = it
        }

        crtAppRdns?.let {
            initialData["app_rdns"] = it
        }

        track("initial", initialData)
    }

    /**
     * Same payload as initial, logged as "launch".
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
        crtConnectionType: String? = null,
        crtAppRdns: String? = null
    ) {
        val launchData = mutableMapOf(
            "platform" to platform,
            "app_build" to appBuild,
            "device_memory_usage" to deviceMemoryUsage,
            "device_memory_available" to deviceMemoryAvailable,
            "device_orientation" to deviceOrientation,
            "device_os_version" to deviceOsVersion,
            "device" to device,
            "device_os_build" to deviceOsBuild,
            "device_cpu_type" to deviceCpuType,
            "device_resolution" to deviceResolution,
            "app_name" to appName,
            "app_version" to appVersion,
        )

        crtConnectionType?.let {
            launchData["connection_type"] = it
        }

        crtAppRdns?.let {
            launchData["app_rdns"] = it
        }

        track("launch", launchData)
    }

    /**
     * The login variants log "user_login", "user_login_facebook" and "user_login_google"; only
     * this one accepts an optional email.
     */
    fun login(customerId: String, customerEmail: String? = null) {
        // Inferred as MutableMap<String, String>, which fits the optional email string added
        // below.
        val loginData = mutableMapOf(
            "customer_id" to customerId
        )

        customerEmail?.let {
            loginData["customer_email"] = it
        }

        return track("user_login", loginData)
    }

    fun loginFacebook(customerId: String) {
        val loginData = mutableMapOf(
            "customer_id" to customerId
        )

        return track("user_login_facebook", loginData)
    }

    fun loginGoogle(customerId: String) {
        val loginData = mapOf(
            "customer_id" to customerId
        )

        return track("user_login_google", loginData)
    }

    /**
     * "page_type" is present only when pageType is non-null; neither value is prepared.
     */
    fun pageView(pageName: String, pageType: String? = null) {
        val pageData = mutableMapOf(
            "page_name" to pageName
        )

        pageType?.let {
            pageData["page_type"] = it
        }

        return track("page_view", pageData)
    }

    /**
     * Every argument except the route list is nullable. Nulls are turned into defaults or left out
     * as keys, as traced below.
     */
    fun planJourney(
        from: String?,
        to: String?,
        selectedTime: String?,
        selectedTimeTimestamp: Long?,
        departing: String?,
        departingTimestamp: Long?,
        now: Long?,
        type: String?,
        tealiumRoutes: List<TealiumRoute>
    ) {
        // A null or blank endpoint is replaced with "Current location" before being prepared; for
        // example, from = "  " logs "from" as the prepared form of "Current location".
        // isNullOrBlank also smart-casts from and to to String in the else branches.
        val locationFrom = if (from.isNullOrBlank()) "Current location" else from
        val locationTo = if (to.isNullOrBlank()) "Current location" else to
        val formattedRoutes = getJSONArrayRoutesFromTealiumRoutes(tealiumRoutes)
        // A null or blank type becomes "unknown". This check treats blank as missing, whereas
        // selectedTime and departing below fall back only on null, so a blank value for them is
        // still prepared and logged.
        val mType = if (type != null && type.isNotBlank()) {
            prepareEventStringData(type)
        } else {
            "unknown"
        }

        // "route_results" holds whatever getJSONArrayRoutesFromTealiumRoutes returns. That call is
        // made even for an empty route list, unlike the emptiness check used for fares in
        // cartUpdate.
        val journeyData = mutableMapOf<String, Any?>(
            "from" to prepareEventStringData(locationFrom),
            "to" to prepareEventStringData(locationTo),
            "journey_type" to mType,
            "source_channel" to "android",
            "route_results" to formattedRoutes
        )

        // The three timestamps stay raw Long values and are left out, not defaulted, when null.
        now?.let {
            journeyData["now"] = it
        }

        departingTimestamp?.let {
            journeyData["departing_timestamp"] = it
        }

        selectedTimeTimestamp?.let {
            journeyData["selected_time_timestamp"] = it
        }

        // Unlike the timestamps, these two text keys are always present, defaulting to "unknown".
        journeyData["selected_time"] = selectedTime?.let { prepareEventStringData(it) } ?: "unknown"

        journeyData["departing"] = departing?.let { prepareEventStringData(it) } ?: "unknown"

        return track("plan_journey", journeyData)
    }

    /**
     * Eleven keys are always present, with "customer_id" falling back to "unknown", and up to
     * eighteen more are added only when non-null. No value is prepared, unlike purchaseTicket.
     * Required parameters such as orderCurrency follow defaulted ones, so a caller that skips
     * optional arguments must pass the later ones by name.
     */
    fun purchase(
        orderId: String,
        orderTotal: Double,
        orderSubtotal: Double,
        orderDiscount: Int? = null,
        paymentType: String? = null,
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
        productsCategories: List<String>? = null,
        productsDiscounts: List<Int>? = null,
        productsListPrices: List<String>? = null,
        productsPromoCodes: List<String>? = null,
        productsImageUrls: List<String>? = null,
        productUrl: String? = null,
        productOnPage: String? = null

    ) {
        // The mix of Double, String and List values makes Kotlin infer MutableMap<String, Any>, so
        // the Int discount and the list-valued optional fields can be added below.
        val purchaseData = mutableMapOf(
            "order_id" to orderId,
            "order_total" to orderTotal,
            "order_subtotal" to orderSubtotal,
            "order_currency" to orderCurrency,
            "order_shipping" to orderShipping,
            "order_tax" to orderTax,
            "product_id" to productId,
            "product_name" to productName,
            "product_unit_price" to productUnitPrice,
            "product_quantity" to productQuantity,
            "customer_id" to (customerId ?: "unknown"),
        )

        orderDiscount?.let {
            purchaseData["order_discount"] = it
        }

        // The paymentType parameter is logged under "order_payment_type", not under a key matching
        // its name.
        paymentType?.let {
            purchaseData["order_payment_type"] = it
        }

        orderCouponCode?.let {
            purchaseData["order_coupon_code"] = it
        }

        orderShippingType?.let {
            purchaseData["order_shipping_type"] = it
        }

        customerCity?.let {
            purchaseData["customer_city"] = it
        }

        customerFirstName?.let {
            purchaseData["customer_first_name"] = it
        }

        customerLastName?.let {
            purchaseData["customer_last_name"] = it
        }

        productsCategories?.let {
            purchaseData["product_category"] = it
        }

        productsDiscounts?.let {
            purchaseData["product_discount"] = it
        }

        productsListPrices?.let {
            purchaseData["product_list_price"] = it
        }

        productsPromoCodes?.let {
            purchaseData["product_promo_code"] = it
        }

        productsImageUrls?.let {
            purchaseData["product_image_url"] = it
        }

        productUrl?.let {
            purchaseData["product_url"] = it
        }

        customerEmail?.let {
            purchaseData["customer_email"] = it
        }

        customerCountry?.let {
            purchaseData["customer_country"] = it
        }

        customerState?.let {
            purchaseData["customer_state"] = it
        }

        customerZip?.let {
            purchaseData["customer_zip"] = it
        }

        productOnPage?.let {
            purchaseData["product_on_page"] = it
        }

        track("purchase", purchaseData)
    }

    /**
     * Logged as "ticket_purchase". The two quantity inputs feed different keys: the Int goes to
     * "product_quantity", and the optional String, once prepared, goes to "quantity".
     */
    fun purchaseTicket(
        crtProductId: String?,
        crtProductSku: String?,
        crtProductName: String?,
        crtProductCategory: String?,
        crtProductUnitPrice: Double?,
        crtProductQuantity: String?,
        orderId: String,
        purchaseStatus: String,
        crtSingleProductId: String?,
        crtProductTicketType: String?,
        crtProductDeliveryMethod: String?,
        pageCategory: String,
        crtProductQuantityInt: Int,
        crtBillingPostcode: String?,
        crtTimestamp: Long
    ) {
        // These twelve keys are always present: the five nullable product strings default to
        // "unknown", and a null unit price is logged as 0.0.
        val tealiumTrackEventData =
            mutableMapOf<String, Any?>(
                "product_unit_price" to (crtProductUnitPrice ?: 0.0),
                "order_id" to prepareEventStringData(orderId),
                "purchase_status" to prepareEventStringData(purchaseStatus),
                "page_category" to prepareEventStringData(pageCategory),
                "product_quantity" to crtProductQuantityInt,
                "timestamp" to crtTimestamp,
                "source_channel" to "android",
                "product_id" to (crtProductId?.let { prepareEventStringData(it) }
                    ?: "unknown"),
                "product_sku" to (crtProductSku?.let { prepareEventStringData(it) }
                    ?: "unknown"),
                "product_name" to (crtProductName?.let { prepareEventStringData(it) }
                    ?: "unknown"),
                "quantity" to (crtProductQuantity?.let { prepareEventStringData(it) }
                    ?: "unknown"),
                "product_category" to (crtProductCategory?.let { prepareEventStringData(it) }
                    ?: "unknown")
            )

        // The four optional descriptive fields are prepared and added only when non-null.
        crtSingleProductId?.let { tealiumTrackEventData["single_product_id"] = prepareEventStringData(it) }

        crtProductTicketType?.let { tealiumTrackEventData["ticket_type"] = prepareEventStringData(it) }

        crtProductDeliveryMethod?.let { tealiumTrackEventData["delivery_method"] = prepareEventStringData(it) }

        crtBillingPostcode?.let { tealiumTrackEventData["billing_postcode"] = prepareEventStringData(it) }

        // "order_total" depends on the real price, not the 0.0 fallback. With crtProductUnitPrice
        // = null the event carries "product_unit_price" = 0.0 and no "order_total" key; with a
        // price it holds getOrderTotal(crtProductQuantityInt, price).
        crtProductUnitPrice?.let { tealiumTrackEventData["order_total"] = getOrderTotal(crtProductQuantityInt, it) }

        track("ticket_purchase", tealiumTrackEventData)
    }

    /**
     * Same payload as initial, logged as "sleep".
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
        crtConnectionType: String? = null,
        crtAppRdns: String? = null
    ) {
        val sleepData = mutableMapOf(
            "platform" to platform,
            "app_build" to appBuild,
            "device_memory_usage" to deviceMemoryUsage,
            "device_memory_available" to deviceMemoryAvailable,
            "device_orientation" to deviceOrientation,
            "device_os_version" to deviceOsVersion,
            "device" to device,
            "device_os_build" to deviceOsBuild,
            "device_cpu_type" to deviceCpuType,
            "device_resolution" to deviceResolution,
            "app_name" to appName,
            "app_version" to appVersion,
        )

        crtConnectionType?.let {
            sleepData["connection_type"] = it
        }

        crtAppRdns?.let {
            sleepData["app_rdns"] = it
        }

        track("sleep", sleepData)
    }

    /**
     * Same payload as initial, logged as "terminate".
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
        crtConnectionType: String? = null,
        crtAppRdns: String? = null
    ) {
        val terminateData = mutableMapOf(
            "platform" to platform,
            "app_build" to appBuild,
            "device_memory_usage" to deviceMemoryUsage,
            "device_memory_available" to deviceMemoryAvailable,
            "device_orientation" to deviceOrientation,
            "device_os_version" to deviceOsVersion,
            "device" to device,
            "device_os_build" to deviceOsBuild,
            "device_cpu_type" to deviceCpuType,
            "device_resolution" to deviceResolution,
            "app_name" to appName,
            "app_version" to appVersion,
        )

        crtConnectionType?.let {
            terminateData["connection_type"] = it
        }

        crtAppRdns?.let {
            terminateData["app_rdns"] = it
        }

        track("terminate", terminateData)
    }

    /**
     * "departing" falls back to "unknown" when null but, unlike "from" and "to", is not prepared
     * when present.
     */
    fun viewJourney(
        departing: String?,
        departingTimestamp: Long?,
        from: String?,
        to: String?,
        tripDuration: Long?,
        crtProductId: String? = null,
        crtProductSku: String? = null,
        crtProductName: String? = null
    ) {
        val journeyData = mutableMapOf<String, Any?>(
            "departing" to (departing ?: "unknown"),
            "source_channel" to "android",
            "from" to (from?.let { prepareEventStringData(it) } ?: "unknown"),
            "to" to (to?.let { prepareEventStringData(it) } ?: "unknown")
        )

        // Trip duration and departing timestamp stay raw Longs and are left out when null; the
        // three product fields below are prepared only when supplied.
        tripDuration?.let {
            journeyData["trip_duration"] = it
        }

        departingTimestamp?.let {
            journeyData["departing_timestamp"] = it
        }

        crtProductId?.let {
            journeyData["product_id"] = prepareEventStringData(it)
        }

        crtProductSku?.let {
            journeyData["product_sku"] = prepareEventStringData(it)
        }

        crtProductName?.let {
            journeyData["product_name"] = prepareEventStringData(it)
        }

        return track("view_journey", journeyData)
    }

    /**
     * Same payload as initial, logged as "wake".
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
        crtConnectionType: String? = null,
        crtAppRdns: String? = null
    ) {
        val wakeData = mutableMapOf(
            "platform" to platform,
            "app_build" to appBuild,
            "device_memory_usage" to deviceMemoryUsage,
            "device_memory_available" to deviceMemoryAvailable,
            "device_orientation" to deviceOrientation,
            "device_os_version" to deviceOsVersion,
            "device" to device,
            "device_os_build" to deviceOsBuild,
            "device_cpu_type" to deviceCpuType,
            "device_resolution" to deviceResolution,
            "app_name" to appName,
            "app_version" to appVersion,
        )

        crtConnectionType?.let {
            wakeData["connection_type"] = it
        }

        crtAppRdns?.let {
            wakeData["app_rdns"] = it
        }

        track("wake", wakeData)
    }
}
