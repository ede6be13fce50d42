/*
 * Places ticket orders through the REST API, sends purchase analytics to several trackers, and
 * keeps state the payment flow needs between calls. A purchase runs through callPurchaseTicket:
 * the order request, a user-details lookup paired with it, per-product tracking, whole-order
 * tracking in trackPurchaseEvent, then caching the order under the ID it returns. The selected
 * payment nonce is shared state: setSelectedNonceToken stores it, purchaseTickets reads it,
 * clearNonceToken drops it. getOrderWithId reads only the cache, so it finds only orders bought
 * through this instance.
 */
package com.obvovik.core.payment.data.provider

import timber.log.Timber
import androidx.annotation.VisibleForTesting
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.data.model.ApiTicketOrder
import com.obvovik.core.data.model.ApiTicketOrderRequest
import com.obvovik.core.data.model.ApiUserDetails
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.OrderItemsItem
import com.obvovik.core.domain.model.TicketOrder
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper
import com.obvovik.core.payment.domain.contract.PaymentContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.tracking.AppsFlyerTracker
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import com.obvovik.core.util.tracking.FacebookTracker
import java.util.ArrayList
import java.util.Currency
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Network work is subscribed on scheduler and the nonce and cache operations on domainScheduler.
 * Callers going through getInstance share one nonce and one order cache.
 */
class PaymentProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val dateTimeUtil: DateTimeUtil,
    private val apiTicketOrderMapper: ApiTicketOrderMapper,
    private val restApi: RestApi
) : PaymentContract {

    /**
     * Nonce of the payment method the user picked; null means none is selected.
     */
    @VisibleForTesting
    var paymentNonceToken: String? = null

    /**
     * Completed orders keyed by the ID callPurchaseTicket returns (public order ID, else internal
     * order ID); a repeated ID replaces the earlier entry. Written inside the purchase chain on
     * scheduler, read by getOrderWithId on domainScheduler.
     */
    @VisibleForTesting
    val cachedOrderResults = mutableMapOf<String, ApiTicketOrder>()

    /**
     * Emits the order ID to pass to getOrderWithId. An error from orderTickets fails the returned
     * Single before any tracking or caching; singleOrError turns the single emitted result back
     * into a Single.
     */
    private fun callPurchaseTicket(
        orderRequest: ApiTicketOrderRequest
    ): Single<String> =
        restApi.orderTickets(orderRequest)
            .toObservable()
            .flatMap(
                Function {
                    // Runs only after the order succeeds; a failure is replaced by a default
                    // ApiUserDetails, so a details error does not lose a placed order and tracking
                    // uses the default object's names.
                    restApi.getUserDetails()
                        .onErrorReturn {
                            ApiUserDetails()
                        }
                        .toObservable()
                },
                { model: ApiTicketOrder, userDetail: ApiUserDetails ->
                    model to userDetail
                }
            )
            .map { (ticketOrder, userDetails) ->

                val publicOrderId = ticketOrder.publicOrderId ?: ticketOrder.orderId!!
                // Product IDs already reported, so each distinct productId fires one event
                // carrying its count across the order. Example: product IDs A, A, B give two
                // events, A with quantity 2 and B with quantity 1. Null IDs group the same way,
                // since contains and == both match null.
                val arrayList = ArrayList<String?>()

                // A null tickets list skips per-product tracking; trackPurchaseEvent still runs.
                ticketOrder.tickets?.forEach { item ->

                   Timber.i("Product for ticket purchase: ${item.productId}")

                    if (!arrayList.contains(item.productId)) {
                        // Fields come from the first ticket of each product group; later tickets
                        // with the same productId only add to the quantity.
                        EventHelper.purchaseTicket(
                            purchaseTicketType = item.passengerTypeName,
                            purchaseVia = item.fulfilmentMethod,
                            purchaseFrom = item.regionName,
                            purchaseTo = item.zoneName,
                            purchaseDiscount = null,
                            purchaseOperator = item.productId,
                            orderId = publicOrderId,
                            purchaseStatus = "completed",
                            purchaseTicketValidFor = item.period,
                            purchaseTotal = item.price?.value?.toString(),
                            purchaseCurrency = item.price?.currency,
                            pageCategory = "checkout",
                            purchaseQuantity = ticketOrder.tickets.count { item.productId == it.productId },
                            purchaseTax = null,
                            purchasePrice = dateTimeUtil.nowUnitTimestamp()
                        )

                        // Same grouping and quantity as the event above, but the SKU falls back
                        // from fareId to the ticket id.
                        DorsalinTracker.purchaseTicket(
                            productId = item.productId,
                            productSku = item.fareId ?: item.id,
                            productName = item.name,
                            productUnitPrice = item.price?.value,
                            orderId = publicOrderId,
                            purchaseStatus = "completed",
                            ticketType = item.passengerTypeName,
                            deliveryMethodType = item.fulfilmentMethod,
                            pageCategory = "checkout",
                            quantity = ticketOrder.tickets.count { item.productId == it.productId },
                            billingPostCode = null,
                            timestamp = dateTimeUtil.nowUnitTimestamp()
                        )

                        // Recorded after both tracker calls, so the first ticket of a group
                        // reports and later ones are skipped.
                        arrayList.add(item.productId)
                    }
                }

                // All tracking runs before caching and emitting the ID, so an exception from any
                // tracker call errors the returned Single.
                trackPurchaseEvent(userDetails, ticketOrder)

                // Stored under the same ID that is emitted, so passing that ID to getOrderWithId
                // finds this order.
                cachedOrderResults[publicOrderId] = ticketOrder
                publicOrderId
            }.singleOrError().subscribeOn(scheduler)

    /**
     * Example: "North" and "Zone 2" give "North | Zone 2"; a missing zone, passed as an empty
     * string, gives "North | ".
     */
    private fun getProductCategories(regionName: String, zoneName: String) =
        "$regionName | $zoneName"

    /**
     * Item lists are built per ticket in the same order, so index i in each refers to the same
     * ticket; unlike the per-product events, repeated products appear as separate entries each
     * with quantity 1.
     */
    private fun trackPurchaseEvent(
        userDetails: ApiUserDetails,
        ticketOrder: ApiTicketOrder
    ) {

        val tickets = ticketOrder.tickets.orEmpty()

        // callPurchaseTicket has already required one of the two IDs before calling this, so the
        // empty fallback is not reached from there.
        val publicOrderId = ticketOrder.publicOrderId ?: ticketOrder.orderId.orEmpty()
        // Each ticket's fareId, sent to Dorsalin as product SKUs.
        val transactionId = tickets.map { it.fareId.orEmpty() }
        val productId = tickets.map { it.productId.orEmpty() }
        val productCategory = tickets.map {
            getProductCategories(
                it.regionName.orEmpty(),
                it.zoneName.orEmpty()
            )
        }
        // The EventHelper, AppsFlyer and Facebook purchase events use this internal order ID.
        // Dorsalin gets the public one.
        val orderId = ticketOrder.orderId.orEmpty()
        // A missing order price reports 0.0; a missing currency falls back to GBP.
        val total = ticketOrder.price?.value ?: 0.0
        val currency = ticketOrder.price?.currency ?: DEFAULT_CURRENCY
        val paymentMethod =
            ticketOrder.fulfilment?.type ?: "M-ticket"
        // Prefers productId, then fareId, then empty string; Dorsalin instead gets the productId
        // and fareId lists separately.
        val itemSku = tickets.map {
            it.productId ?: it.fareId.orEmpty()
        }
        val itemName = tickets.map { it.name.orEmpty() }
        val itemPrice = tickets.map { it.price?.value ?: 0.0 }
        val itemQuantity = tickets.map { DEFAULT_QUANTITY }
        // Exact, case-sensitive region match; a null tickets list yields an empty list, which
        // skips the Greenline event.
        val greenLineTickets = ticketOrder.tickets?.filter {
            it.regionName == "Greenline"
        } ?: emptyList()

        if (!greenLineTickets.isNullOrEmpty()) {
            // Extra AppsFlyer event limited to Greenline tickets, sent in addition to the general
            // AppsFlyer purchase below.
            AppsFlyerTracker.greenLinePurchase(
                orderId = orderId,
                revenue = total,
                contentIds = greenLineTickets.map {
                    it.productId ?: it.fareId ?: ""
                }.toTypedArray(),
                contentTypes = greenLineTickets.map {
                    it.name ?: ""
                }.toTypedArray(),
                prices = greenLineTickets.map {
                    it.price?.value ?: 0.0
                }.toTypedArray().map { it.toString() }.toTypedArray(),
                currency = currency,
                quantities = greenLineTickets.map { DEFAULT_QUANTITY.toString() }.toTypedArray()
            )
        }

        // Subtotal equals total, shipping is sent as "0" and tax as "unknown".
        EventHelper.purchase(
            orderId = orderId,
            orderTotal = total,
            orderSubtotal = total,
            orderCurrency = currency,
            orderPayment = paymentMethod,
            orderShipping = "0",
            orderTax = UNKNOWN,
            customerName = userDetails.firstName,
            customerLastName = userDetails.lastName,
            productId = itemSku.toMutableList(),
            productName = itemName.toMutableList(),
            productUnitPrice = itemPrice.toMutableList(),
            productQuantity = itemQuantity.toMutableList()
        )

        // Gets the public order ID, the raw ticket list and region-zone categories.
        DorsalinTracker.purchase(
            orderId = publicOrderId,
            orderTotal = total,
            customerFirstName = userDetails.firstName.orEmpty(),
            customerSurname = userDetails.lastName.orEmpty(),
            productIds = productId,
            productSkus = transactionId,
            productNames = itemName,
            categories = productCategory,
            pageCategory = "checkout",
            deliveryMethod = ticketOrder.fulfilment?.type,
            purchaseStatus = "completed",
            productList = ticketOrder.tickets.orEmpty(),
            timestamp = dateTimeUtil.nowUnitTimestamp()
        )

        AppsFlyerTracker.purchase(
            orderId = orderId,
            revenue = total,
            contentIds = itemSku.toTypedArray(),
            contentTypes = itemName.toTypedArray(),
            prices = itemPrice.map { it.toString() }.toTypedArray(),
            currency = currency,
            quantities = itemQuantity.map { it.toString() }.toTypedArray()
        )

        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // which would surface through the purchase chain; toBigDecimal goes through the double's
        // string form, so 0.1 stays 0.1.
        FacebookTracker.purchase(
            orderId = orderId,
            purchaseAmount = total.toBigDecimal(),
            productIds = itemSku.toTypedArray(),
            productNames = itemName.toTypedArray(),
            prices = itemPrice.map { it.toString() }.toTypedArray(),
            currency = Currency.getInstance(currency),
            quantities = itemQuantity.map { it.toString() }.toTypedArray()
        )
    }

    /**
     * Deferred: the token is cleared only when the Completable is subscribed.
     */
    override fun clearNonceToken(): Completable = Completable.fromAction {
        paymentNonceToken = null
    }.subscribeOn(domainScheduler)

    /**
     * Lookup and mapping run when this is called, not on subscription; subscribeOn only moves
     * delivery of the built value. An ID not in the cache passes null to the mapper.
     */
    override fun getOrderWithId(orderId: String): Single<TicketOrder?> =
        Single.just(
            apiTicketOrderMapper.convertApiTicketOrderToTicketOrder(
                cachedOrderResults[orderId]
            )
        ).subscribeOn(domainScheduler)

    /**
     * The token is checked at call time, so a Single built before setSelectedNonceToken still
     * reports the old answer when subscribed later.
     */
    override fun isUserSelectedPayment(): Single<Boolean> = if (paymentNonceToken != null)
        Single.just(
            true
        ).subscribeOn(domainScheduler)
    else Single.just(
        false
    ).subscribeOn(domainScheduler)

    /**
     * Uses a fixed payment-method ID, so it needs no selected payment and neither reads nor
     * changes paymentNonceToken.
     */
    override fun purchaseFreeTickets(
        email: String,
        termsOfPurchase: Boolean,
        orderItems: List<OrderItemsItem>
    ) =
        callPurchaseTicket(
            apiTicketOrderMapper.createApiTicketOrderRequest(
                "00000000-0000-0000-0000-000000000000", // hardcoding the payment method for free ticket purchase
                email,
                termsOfPurchase,
                orderItems
            )
        )

    /**
     * The request is built at call time, so with no nonce NoItemFoundError is thrown to the caller
     * rather than emitted by the Single; subscribe to setSelectedNonceToken first.
     */
    override fun purchaseTickets(
        email: String,
        termsOfPurchase: Boolean,
        orderItems: List<OrderItemsItem>
    ) =
        callPurchaseTicket(
            apiTicketOrderMapper.createApiTicketOrderRequest(
                paymentNonceToken ?: throw NoItemFoundError(),
                email,
                termsOfPurchase,
                orderItems
            )
        )

    /**
     * Takes effect only on subscription; passing null has the same effect as clearNonceToken.
     */
    override fun setSelectedNonceToken(nonce: String?): Completable = Completable.fromAction {
        paymentNonceToken = nonce
    }.subscribeOn(domainScheduler)

    companion object {

        private const val DEFAULT_CURRENCY = "GBP"
        private const val DEFAULT_FULFILMENT = "M-ticket"
        private const val DEFAULT_QUANTITY = 1
        private const val UNKNOWN = "unknown"

        // Volatile so a thread that skips the lock sees a fully constructed instance.
        @Volatile
        private var INSTANCE: PaymentProvider? = null

        // Double-checked locking: only the first call constructs; later calls return that instance
        // and ignore their arguments.
        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            dateTimeUtil: DateTimeUtil,
            apiTicketOrderMapper: ApiTicketOrderMapper,
            restApi: RestApi
        ): PaymentProvider {

            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PaymentProvider(
                    scheduler,
                    domainScheduler,
                    dateTimeUtil,
                    apiTicketOrderMapper,
                    restApi
                ).also { INSTANCE = it }
            }
        }
    }
}
