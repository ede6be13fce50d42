/*
 * Sends analytics events for sign-in, sign-up, search, cart, checkout, payment, journey planning
 * and purchase through the Facebook app events logger held in one process-wide object. Each public
 * method packs its arguments into a Bundle under fixed keys and hands it to track, except
 * purchase, which calls logPurchase directly. init must run first: until it does, the logger is
 * null and every event is dropped without error. Array arguments are sent as JSON text made by
 * Gson, and missing optional inputs are replaced with placeholder strings or left out.
 */
package com.obvovik.core.util.tracking

import com.facebook.appevents.AppEventsLogger as EventLogger
import android.content.Context
import android.os.Bundle
import com.obvovik.core.domain.model.TealiumRoute
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Currency

object FacebookTracker {
    const val TAG = "FacebookTracker"

    /**
     * Null until init runs; both send paths reach it through ?., so events fired earlier do
     * nothing.
     */
    private var logger: EventLogger? = null

    /**
     * Each call builds a new logger from the given Context and replaces the previous one.
     */
    fun init(c: Context) {
        logger = EventLogger.newLogger(c)
    }

    fun login(customerId: String, email: String? = null) {
        // A null email is still put, as a key with a null value.
        Bundle().apply {
            putString("customerId", customerId)
            putString("email", email)
            track(EVENT_LOGIN, this)
        }
    }

    fun beginCheckout(
        productIds: Array<String>,
        productNames: Array<String>,
        prices: Array<String>,
        currency: String,
        quantities: Array<String>
    ) {

        // Each array becomes a separate JSON array string, e.g. prices ["9.99", "4.50"] become the
        // text ["9.99","4.50"], so matching a name to its price relies on the caller using the
        // same order in every array.
        Bundle().apply {
            putString("productName", Gson().toJson(productNames))
            putString("productID", Gson().toJson(productIds))
            putString("price", Gson().toJson(prices))
            putString("currency", currency)
            putString("quantity", Gson().toJson(quantities))
            track(EVENT_BEGIN_CHECKOUT, this)
        }
    }

    fun createAccount(
        customerEmail: String,
        confirmEmail: String,
        name: String,
        surname: String,
        accountStatus: Boolean,
        passengerType: String? = null,
        customerId: String? = null
    ) {
        // customerId and passengerType default to null and are put as null-valued keys;
        // accountStatus goes in as a Boolean, not text.
        Bundle().apply {
            putString("customerId", customerId)
            putString("email", customerEmail)
            putString("firstName", name)
            putString("lastName", surname)
            putString("passengerType", passengerType)
            putBoolean("accountStatus", accountStatus)
            track(EVENT_SIGNUP, this)
        }
    }

    fun addPaymentInfo(success: Boolean) {
        // Uses the SDK's standard payment-info event name and success key instead of a custom
        // event name.
        Bundle().apply {
            putBoolean("fb_success", success)
            track("fb_mobile_add_payment_info", this)
        }
    }

    fun addToCart(productId: String, productName: String, price: Double, currency: String) {
        // Quantity is always DEFAULT_QUANTITY (1); price is stored as a Double, unlike the string
        // prices of checkout and purchase.
        Bundle().apply {
            putString("productName", productName)
            putString("productID", productId)
            putDouble("price", price)
            putString("currency", currency)
            putInt("quantity", DEFAULT_QUANTITY)
            track(EVENT_ADD_TO_CART, this)
        }
    }

    fun search(origin: String?, destination: String?, date: String?) {
        // Null or empty origin and destination become CURRENT_LOCATION and an empty date becomes
        // UNKNOWN, e.g. search(null, "Town B", "") sends origin "Current Location", destination
        // "Town B", date "unknown".
        Bundle().apply {
            putString("origin", if (origin.isNullOrEmpty()) CURRENT_LOCATION else origin)
            putString(
                "destination",
                if (destination.isNullOrEmpty()) CURRENT_LOCATION else destination
            )
            putString("date", if (date.isNullOrEmpty()) UNKNOWN else date)
            track(EVENT_NAME_SEARCH, this)
        }
    }

    fun viewItemList(region: String, category: String) {
        Bundle().apply {
            putString("region", region)
            putString("category", category)
            track(EVENT_VIEW_ITEM_LIST, this)
        }
    }

    fun removeFromCart(productId: String, productName: String, price: Double, currency: String) {
        // Same keys and fixed quantity of 1 as addToCart, under the remove event name.
        Bundle().apply {
            putString("productName", productName)
            putString("productID", productId)
            putDouble("price", price)
            putString("currency", currency)
            putInt("quantity", DEFAULT_QUANTITY)
            track(EVENT_REMOVE_FROM_CART, this)
        }
    }

    fun findMyBus(route: String) {
        // The route text passes through EventUtils.prepareEventStringData before sending, and
        // source_channel is fixed to "android".
        Bundle().apply {
            putString("route", EventUtils.prepareEventStringData(route))
            putString("source_channel", "android")
            track(EVENT_FIND_MY_BUS, this)
        }
    }

    fun planJourney(
        origin: String?,
        destination: String?,
        selectedTime: String?,
        selectedTimestamp: Long?,
        departing: String?,
        departingTimestamp: Long?,
        now: Long?,
        accountStatus: String?,
        tealiumRoutes: List<TealiumRoute>
    ) {
        Bundle().apply {
            // Unlike search, blank input such as "  " also counts as missing here, and the
            // fallback text is "Current location".
            putString("from", EventUtils.prepareEventStringData(if (origin.isNullOrBlank()) "Current location" else origin))
            putString("to", EventUtils.prepareEventStringData(if (destination.isNullOrBlank()) "Current location" else destination))
            putString("accountStatus", if (accountStatus.isNullOrBlank()) UNKNOWN else EventUtils.prepareEventStringData(accountStatus))
            putString("source_channel", "android")
            // Timestamps are only put when non-null, so a missing value leaves the key out instead
            // of sending 0.
            now?.let { putLong("now", it) }
            // tealiumRoutes is converted to a JSON array by EventUtils and sent as its string
            // form.
            putString("routeResults", EventUtils.getJSONArrayRoutesFromTealiumRoutes(tealiumRoutes).toString())
            departingTimestamp?.let { putLong("departingTimestamp", it) }
            selectedTimestamp?.let { putLong("selectedTimestamp", it) }
            putString(
                "selectedTime",
                selectedTime?.let { EventUtils.prepareEventStringData(it) } ?: UNKNOWN
            )
            // UNKNOWN is used when departing is null, or when prepareEventStringData returns null
            // for it.
            if (departing != null) {
                putString("departing", EventUtils.prepareEventStringData(departing) ?: UNKNOWN)
            } else {
                putString("departing", UNKNOWN)
            }
            track("PlanJourney", this)
        }
    }

    fun purchase(
        orderId: String,
        purchaseAmount: BigDecimal,
        productIds: Array<String>,
        productNames: Array<String>,
        prices: Array<String>,
        currency: Currency,
        quantities: Array<String>
    ) {
        // Goes through logPurchase with the amount and Currency object instead of track, so no
        // currency key is put in the Bundle; the arrays are JSON-encoded as in beginCheckout.
        Bundle().apply {
            putString("productName", Gson().toJson(productNames))
            putString("productID", Gson().toJson(productIds))
            putString("price", Gson().toJson(prices))
            putString("quantity", Gson().toJson(quantities))
            putString("orderId", orderId)
            logger?.logPurchase(purchaseAmount, currency, this)
        }
    }

    /**
     * Single send path for every event except purchase; with no logger the event is dropped.
     */
    private fun track(eventName: String, bundle: Bundle) {
        logger?.logEvent(eventName, bundle)
    }

    private const val EVENT_PARAM_CUSTOM_ID = "customerId"
    private const val EVENT_PARAM_FIRST_NAME = "firstName"
    private const val EVENT_PARAM_LAST_NAME = "lastName"
    private const val EVENT_PARAM_PASSENGER_TYPE = "passengerType"
    private const val EVENT_LOGIN = "UserLogin"
    private const val EVENT_SIGNUP = "AppSignup"
    private const val EVENT_PARAM_PRODUCT_NAME = "productName"
    private const val EVENT_PARAM_PRODUCT_ID = "productID"
    private const val EVENT_PARAM_PRICE = "price"
    private const val EVENT_PARAM_CURRENCY = "currency"
    private const val EVENT_PARAM_QUANTITY = "quantity"
    private const val EVENT_ADD_TO_CART = "AddToCart"
    private const val EVENT_PARAM_ORIGIN = "origin"
    private const val EVENT_PARAM_DESTINATION = "destination"
    private const val EVENT_PARAM_DATE = "date"
    private const val EVENT_NAME_SEARCH = "Search"
    private const val EVENT_PARAM_REGION = "region"
    private const val EVENT_PARAM_CATEGORY = "category"
    private const val EVENT_VIEW_ITEM_LIST = "ViewItemList"
    private const val EVENT_REMOVE_FROM_CART = "RemoveFromCart"
    private const val EVENT_FIND_MY_BUS = "FindMyBus"
    private const val EVENT_PLAN_JOURNEY = "PlanJourney"
    private const val EVENT_PARAM_SELECTED_TIME = "selectedTime"
    private const val EVENT_PARAM_SELECTED_TIMESTAMP = "selectedTimestamp"
    private const val EVENT_PARAM_DEPARTURE_TIMESTAMP = "departingTimestamp"
    private const val EVENT_PARAM_ROUTE_RESULTS = "routeResults"
    private const val EVENT_PARAM_EMAIL = "email"
    private const val EVENT_PARAM_JOURNEY_TYPE = "accountStatus"
    private const val EVENT_PARAM_ACCOUNT_STATUS = "accountStatus"
    private const val EVENT_BEGIN_CHECKOUT = "BeginCheckout"
    /**
     * Placeholders substituted when optional input is null or empty.
     */
    private const val UNKNOWN = "unknown"
    private const val CURRENT_LOCATION = "Current Location"
    /**
     * Quantity sent by both cart events.
     */
    private const val DEFAULT_QUANTITY = 1
    private const val EVENT_PARAM_ORDER_ID = "orderId"
}
