/*
 * Wraps the AppsFlyer SDK singleton to log analytics events from the app. init stores the context,
 * sets an out-of-store channel when one is given, and registers a listener that only writes
 * conversion and attribution callbacks to Timber. It then initialises the SDK with the dev key,
 * and startTracking starts it. Every public event method builds a parameter map and hands it to
 * track, which drops the event while no context is stored. The single context field is the only
 * shared state, so init must run before startTracking, or that method's `!!` throws.
 */
package com.obvovik.core.util.tracking

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

object AppsFlyerTracker {

    const val TAG = "AppsFlyerTracker"

    /**
     * Written only by init and never cleared, so once set it stays for the life of this
     * process-wide object.
     */
    private var context: Context? = null

    // Events are dropped until init has provided a context
    private fun track(eventName: String, map: Map<String, Any?>? = null) {
        // The SDK instance is fetched on every call rather than cached, so track keeps no state
        // beyond context.
        context?.let { AppsFlyerLib.getInstance().logEvent(it, eventName, map) }
    }

    fun init(c: Context, afDevKey: String, afStore: String) {
        context = c
        // An empty afStore skips setOutOfStore entirely; a non-empty one is applied before the SDK
        // init call below.
        if (afStore.isNotEmpty()) {
            AppsFlyerLib.getInstance().setOutOfStore(afStore)
        }
        // The callbacks only log; no conversion or attribution data is stored or passed on to the
        // rest of the app.
        val conversionDataListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            // A null map is ignored; otherwise each entry is logged at debug level, with values
            // turned to text by the string template.
            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
                conversionData?.let { data ->
                    data.forEach { (key, value) -> Timber.d("$TAG conversion_attribute:  $key = $value") }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.e("$TAG error onAttributionFailure :  $errorMessage")
            }

            // App-open attribution entries are logged at info level, one line per key.
            override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
                conversionData?.let { data ->
                    data.forEach { (key, value) -> Timber.i("$TAG onAppOpen_attribute: $key = $value") }
                }
            }

            // Both failure callbacks log at error level with the same message text, so the log
            // line alone does not show which one fired.
            override fun onAttributionFailure(errorMessage: String?) {
                Timber.e("$TAG error onAttributionFailure :  $errorMessage")
            }
        }

        // The `!!` cannot throw here because context was assigned from the non-null c a few lines
        // above.
        AppsFlyerLib.getInstance().init(afDevKey, conversionDataListener, context!!)
    }

    fun startTracking() {
        // Throws NullPointerException if called before init, because context is still null.
        AppsFlyerLib.getInstance().start(context!!)
    }

    /**
     * Sends "af_purchase" with the order id under the custom "order_id" key beside the SDK's
     * standard parameter names; the arrays go into the map unchanged and nothing checks that they
     * have equal lengths.
     */
    fun purchase(
        orderId: String,
        revenue: Double,
        contentIds: Array<String>,
        contentTypes: Array<String>,
        prices: Array<String>,
        currency: String,
        quantities: Array<String>
    ) {
        track(
            "af_purchase",
            mapOf(
                PARAMETER_ORDER_ID to orderId,
                AFInAppEventParameterName.REVENUE to revenue,
                AFInAppEventParameterName.CONTENT_ID to contentIds,
                AFInAppEventParameterName.CONTENT_TYPE to contentTypes,
                AFInAppEventParameterName.PRICE to prices,
                AFInAppEventParameterName.CURRENCY to currency,
                AFInAppEventParameterName.QUANTITY to quantities
            )
        )
    }

    /**
     * Builds the same map as purchase but logs it under GREENLINE_TICKET_PURCHASE, so the two
     * purchases arrive as separate event names.
     */
    fun greenLinePurchase(
        orderId: String,
        revenue: Double,
        contentIds: Array<String>,
        contentTypes: Array<String>,
        prices: Array<String>,
        currency: String,
        quantities: Array<String>
    ) {
        track(
            GREENLINE_TICKET_PURCHASE,
            mapOf(
                PARAMETER_ORDER_ID to orderId,
                AFInAppEventParameterName.REVENUE to revenue,
                AFInAppEventParameterName.CONTENT_ID to contentIds,
                AFInAppEventParameterName.CONTENT_TYPE to contentTypes,
                AFInAppEventParameterName.PRICE to prices,
                AFInAppEventParameterName.CURRENCY to currency,
                AFInAppEventParameterName.QUANTITY to quantities
            )
        )
    }

    /**
     * Null or empty inputs become fallbacks, e.g. search(null, "B", "") sends af_destination_a =
     * "Current Location", af_destination_b = "B", af_date_a = "unknown".
     */
    fun search(destinationA: String?, destinationB: String?, date: String?) {
        track(
            AFInAppEventType.SEARCH,
            mapOf(
                "af_date_a" to if (date.isNullOrEmpty()) UNKNOWN else date,
                "af_destination_a" to if (destinationA.isNullOrEmpty()) CURRENT_LOCATION else destinationA,
                "af_destination_b" to if (destinationB.isNullOrEmpty()) CURRENT_LOCATION else destinationB
            )
        )
    }

    /**
     * The list array is sent as one parameter value, not as one event per element.
     */
    fun listView(type: String, list: Array<String>) {
        track(
            AFInAppEventType.LIST_VIEW,
            mapOf(
                AFInAppEventParameterName.CONTENT_TYPE to type,
                AFInAppEventParameterName.CONTENT_LIST to list
            )
        )
    }

    /**
     * Quantity is always 1, and price is a single Double here, whereas purchase takes string
     * arrays.
     */
    fun addToCart(
        contentId: String,
        contentType: String,
        price: Double,
        currency: String
    ) {
        track(
            AFInAppEventType.ADD_TO_CART,
            mapOf(
                AFInAppEventParameterName.CONTENT_ID to contentId,
                AFInAppEventParameterName.CONTENT_TYPE to contentType,
                AFInAppEventParameterName.PRICE to price,
                AFInAppEventParameterName.CURRENCY to currency,
                AFInAppEventParameterName.QUANTITY to DEFAULT_QUANTITY
            )
        )
    }

    /**
     * Same map as addToCart, but logged under a custom event name instead of an AFInAppEventType
     * constant.
     */
    fun removeFromCart(
        contentId: String,
        contentType: String,
        price: Double,
        currency: String
    ) {
        track(
            EVENT_REMOVE_FROM_CART,
            mapOf(
                AFInAppEventParameterName.CONTENT_ID to contentId,
                AFInAppEventParameterName.CONTENT_TYPE to contentType,
                AFInAppEventParameterName.PRICE to price,
                AFInAppEventParameterName.CURRENCY to currency,
                AFInAppEventParameterName.QUANTITY to DEFAULT_QUANTITY
            )
        )
    }

    /**
     * Carries item arrays and currency but no revenue or order id, unlike purchase.
     */
    fun initiatedCheckout(
        contentIds: Array<String>,
        contentTypes: Array<String>,
        prices: Array<String>,
        currency: String,
        quantities: Array<String>
    ) {
        track(
            AFInAppEventType.INITIATED_CHECKOUT,
            mapOf(
                AFInAppEventParameterName.CONTENT_ID to contentIds,
                AFInAppEventParameterName.CONTENT_TYPE to contentTypes,
                AFInAppEventParameterName.PRICE to prices,
                AFInAppEventParameterName.CURRENCY to currency,
                AFInAppEventParameterName.QUANTITY to quantities
            )
        )
    }

    /**
     * Takes no input and always reports success as true.
     */
    fun addPaymentInfo() {
        track(
            AFInAppEventType.ADD_PAYMENT_INFO,
            mapOf(
                AFInAppEventParameterName.SUCCESS to true,
            )
        )
    }

    /**
     * UNKNOWN and CURRENT_LOCATION are used only as search fallbacks.
     */
    private const val UNKNOWN = "unknown"
    private const val CURRENT_LOCATION = "Current Location"
    private const val DEFAULT_QUANTITY = 1
    private const val EVENT_REMOVE_FROM_CART = "remove_from_cart"
    private const val GREENLINE_TICKET_PURCHASE = "greenline_ticket_sales"
    /**
     * Holds the same string as EventKeys.KEY_ORDER_ID but is declared separately, so changing one
     * does not change the other.
     */
    private const val PARAMETER_ORDER_ID = "order_id"
}
