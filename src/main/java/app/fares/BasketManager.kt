/*
 * Keeps a basket of fares through FaresContract and reports each basket change to analytics
 * trackers. The methods that change or read the basket run the contract call on the injected
 * scheduler. Adding or removing a fare sends a tracker event right away. Once the contract call
 * completes, updateBasket reads the whole basket again and sends its totals to EventHelper and
 * DorsalinTracker. Adding a fare first reads the cached app config to get the basket ticket limit,
 * and observeFaresInBasket can also report a checkout view built from the same totals.
 */
package app.fares

import app.math.ops.FareViewData
import model.Operator
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.tickets.domain.contract.FaresContract
import com.obvovik.core.util.tracking.AppsFlyerTracker
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import com.obvovik.core.util.tracking.FacebookTracker
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

class BasketManager(
    private val scheduler: Scheduler,
    private val faresContract: FaresContract,
    private val appConfigContract: AppConfigContract,
) {

    /**
     * Fire-and-forget: it subscribes by itself, keeps no disposable and applies no subscribeOn, so
     * callers get no result and cannot cancel it. If the basket read fails, ErrorLogger only logs
     * the error.
     */
    fun updateBasket(
        fare: Fare?,
        action: String,
        fareViewData: FareViewData? = null,
    ) {
        faresContract.getFaresInBasket().subscribe({ fares ->

            val names = fares.map { it.name }.toMutableList()
            val fareIds = fares.map { it.fareId }.toMutableList()
            val productIds = fares.map { it.productId }.toMutableList()
            // This is the number of basket entries, not a sum of per-fare quantities, so three
            // fares give 3.
            val quantities = fares.size
            // Sums the raw price values, so fares priced 2.50 and 4.00 give 6.50.
            val value = fares.sumOf { it.price.value }

            // The changed fare's fields come from fare when it is given and from fareViewData
            // otherwise. If both are null, these four arguments are null.
            EventHelper.cartUpdate(
                action,
                fare?.productId ?: fareViewData?.productId,
                fare?.fareId ?: fareViewData?.fareId,
                fare?.name ?: fareViewData?.name,
                fare?.price?.value ?: fareViewData?.price?.value,
                fares,
                fareIds,
                productIds,
                names,
                quantities,
                value,
            )
            DorsalinTracker.cartUpdate(
                action,
                fare?.productId ?: fareViewData?.productId,
                fare?.fareId ?: fareViewData?.fareId,
                fare?.name ?: fareViewData?.name,
                fare?.price?.value ?: fareViewData?.price?.value,
                fares,
                fareIds,
                productIds,
                names,
                quantities,
                value,
            )
        }, ErrorLogger)
    }

    /**
     * The four lists are parallel: index i in each one describes the same fare. They are copied
     * into mutable lists or arrays because each tracker API takes a different shape.
     */
    private fun trackCheckout(
        productIds: List<String>,
        productTitles: List<String>,
        productPrices: List<String>,
        quantity: List<String>,
        itemCount: Int,
        value: String,
        currency: String,
    ) {
        EventHelper.cartView(
            productIds.toMutableList(),
            productTitles.toMutableList(),
            productPrices.toMutableList(),
            quantity.toMutableList(),
            itemCount,
            value,
        )
        AppsFlyerTracker.initiatedCheckout(
            contentIds = productIds.toTypedArray(),
            contentTypes = productTitles.toTypedArray(),
            prices = productPrices.toTypedArray(),
            currency = currency,
            quantities = quantity.toTypedArray(),
        )
        FacebookTracker.beginCheckout(
            productIds = productIds.toTypedArray(),
            productNames = productTitles.toTypedArray(),
            prices = productPrices.toTypedArray(),
            currency = currency,
            quantities = quantity.toTypedArray(),
        )
    }

    /**
     * The fare limit is maxTicketsInBasket from the cached config and may be null. subscribeOn is
     * applied only to the inner add call, not to the config read.
     */
    private fun addFare(fare: Fare, zoneCode: String): Completable {
        return appConfigContract.getAppConfig(DataSourceType.CACHE)
            .map(FareLimitMapper)
            .flatMapCompletable { fareLimit ->
                faresContract.addFareToBasket(fare, zoneCode, fareLimit)
                    .subscribeOn(scheduler)
            }
    }

    fun updateFareInBasket(
        fare: Fare,
        operator: Operator,
        zoneCode: String,
    ): Completable {
        // The tracker event fires while the Completable is being built. It therefore fires even if
        // the returned Completable is never subscribed or the add or remove later fails.
        val action = when (operator) {
            Operator.PLUS -> {
                EventHelper.cartAdd(
                    productId = fare.productId,
                    productName = fare.name,
                    productUnitPrice = fare.price.valueAsString(),
                    productQuantity = "1",
                )
                addFare(fare, zoneCode)
            }
            Operator.MINUS -> {
                EventHelper.removeFromCart(
                    productId = fare.productId,
                    productName = fare.name,
                    productUnitPrice = fare.price.valueAsString(),
                    productQuantity = "1",
                )
                removeFareRemote(fare, zoneCode)
            }
        }
        // updateBasket runs only after the add or remove completes successfully, so the totals it
        // reports include this change.
        return action.doOnComplete {
            when (operator) {
                Operator.PLUS -> updateBasket(fare, "add")
                Operator.MINUS -> updateBasket(fare, "remove")
            }
        }
    }

    private fun removeFareRemote(fare: Fare, zoneCode: String): Completable {
        return faresContract.removeFareFromBasket(fare, zoneCode)
            .subscribeOn(scheduler)
    }

    /**
     * Clearing the basket sends no tracking events.
     */
    fun clearBasket() = faresContract.clearBasket()
        .subscribeOn(scheduler)

    fun getAddedFares() = faresContract.getAddedFare()
        .subscribeOn(scheduler)

    fun getFaresInBasket(zoneId: String) = faresContract.getFaresInBasket(zoneId)
        .subscribeOn(scheduler)

    /**
     * The lists and totals are computed on every successful read, even when trackView is false.
     * When trackView is true, one read reports a checkout view to three trackers and a "view" cart
     * update to two more.
     */
    fun observeFaresInBasket(trackView: Boolean = false): Single<List<Fare>> =
        faresContract.getFaresInBasket()
            .doOnSuccess { fares ->

                val fareIds = fares.map { it.fareId }.toMutableList()
                val productIds = fares.map { it.productId }.toMutableList()
                val names = fares.map { it.name }.toMutableList()

                val price = fares.map { it.price.value.toString() }
                // Each basket entry is reported as quantity "1", which matches counting entries in
                // quantities.
                val quantity = fares.map { "1" }
                val quantities = fares.size
                val value = fares.sumOf { it.price.value }

                if (trackView) {
                    // Falls back to GBP when the basket is empty or the first fare has no currency code
                    val currency = fares.getOrNull(0)?.price?.currency?.currencyCode ?: "GBP"
                    trackCheckout(
                        productIds = productIds,
                        productTitles = names,
                        productPrices = price,
                        quantity = quantity,
                        itemCount = quantities,
                        value = value.toString(),
                        currency = currency,
                    )
                    // A view has no single changed fare, so the changed-fare arguments are null.
                    EventHelper.cartUpdate(
                        "view",
                        null,
                        null,
                        null,
                        null,
                        fares,
                        fareIds,
                        productIds,
                        names,
                        quantities,
                        value,
                    )
                    DorsalinTracker.cartUpdate(
                        "view",
                        null,
                        null,
                        null,
                        null,
                        fares,
                        fareIds,
                        productIds,
                        names,
                        quantities,
                        value,
                    )
                }
            }
            .subscribeOn(scheduler)

    fun getFaresInBasketUpdates() = faresContract.getFaresInBasketUpdates()

    fun getRemovedFares() = faresContract.getRemovedFare()
        .subscribeOn(scheduler)

    /**
     * All three tracker events fire when this method is called, before the removal is subscribed
     * or succeeds. EventHelper gets the price as a string, while AppsFlyer and Facebook get the
     * raw value and currency code.
     */
    fun removeFare(viewData: FareViewData): Completable {
        EventHelper.removeFromCart(
            productId = viewData.productId,
            productName = viewData.name,
            productUnitPrice = viewData.price.valueAsString(),
            productQuantity = "1",
        )
        AppsFlyerTracker.removeFromCart(
            contentId = viewData.productId,
            contentType = viewData.name,
            price = viewData.price.value,
            currency = viewData.price.currency.currencyCode,
        )
        FacebookTracker.removeFromCart(
            productId = viewData.productId,
            productName = viewData.name,
            price = viewData.price.value,
            currency = viewData.price.currency.currencyCode,
        )
        // Removes by the view data's id, unlike removeFareRemote, which passes the Fare and zone
        // code.
        return faresContract.removeFareFromBasket(viewData.id)
            .doOnComplete {
                // fare is null here, so updateBasket takes the changed-fare fields from viewData.
                updateBasket(
                    fare = null,
                    action = "remove",
                    fareViewData = viewData,
                )
            }.subscribeOn(scheduler)
    }

    companion object {

        /**
         * Used by addFare. It yields null when the config sets no basket limit, and that null is
         * passed on to addFareToBasket unchanged.
         */
        private val FareLimitMapper: (AppConfig) -> Int? = AppConfig::maxTicketsInBasket

        /**
         * Passing an explicit error consumer stops RxJava from routing updateBasket's failures to
         * its global error handler. Failures are logged and then dropped.
         */
        private val ErrorLogger: (Throwable) -> Unit = { error ->
            Timber.e(error)
        }
    }
}
