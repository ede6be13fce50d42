/*
 * Turns ticket items, fares and routes into the lists, maps and JSON arrays that tracking events
 * carry, normalising product SKUs and route names with prepareEventStringData. The list builders
 * merge duplicate entries: the first item of each key becomes one product entry whose quantity is
 * how many items share that key, in order of first appearance. Ticket items are keyed by productId
 * or by name depending on the builder, and fares by productId. Each public list or JSON builder
 * calls a single-item helper, and the map and JSON variants differ in how they treat null prices
 * and times.
 */
package com.obvovik.core.util.tracking

import timber.log.Timber
import com.obvovik.core.data.model.ApiTicketItem
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.TealiumRoute
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object EventUtils {

    const val PLATFORM = "android"
    /**
     * Put in place of a missing ticket productId before it becomes the product_sku.
     */
    const val UNKNOWN = "unknown"

    fun getCombinedCustomerName(firstName: String, customerLastName: String): String {
        // Joined with one space, so an empty first name leaves a leading space.
        return "$firstName $customerLastName"
    }

    fun getOrderTotal(quantity: Int, price: Double): Double {
        // For example, 3 tickets at 2.5 give 7.5.
        return price * quantity
    }

    /**
     * Returns one count per distinct productId in order of first appearance: productIds [a, a, b]
     * give [2, 1].
     */
    fun getListOfProductQuantities(items: List<ApiTicketItem>): List<Int> {
        val distinct = mutableListOf<String?>()
        val productQuantities = mutableListOf<Int>()

        for (item in items) {
            if (!distinct.contains(item.productId)) {
                productQuantities.add(items.size.takeIf { items.isNotEmpty() }
                    ?.let { size -> items.count { productId -> productId.productId == item.productId } }
                    ?: 0)
                // An item with a null productId has its count added first, and then this line
                // throws NullPointerException.
                distinct.add(item.productId!!)
            }
        }
        return productQuantities
    }

    /**
     * Same counting as getListOfProductQuantities, but the counts go into a JSONArray.
     */
    fun getJSONArrayOfProductQuantities(items: List<ApiTicketItem>): JSONArray {
        val distinct = mutableListOf<String?>()
        val productQuantities = JSONArray()

        for (item in items) {
            if (!distinct.contains(item.productId)) {
                productQuantities.put(
                    items.size.takeIf { items.isNotEmpty() }
                        ?.let { size -> items.count { productId -> productId.productId == item.productId } }
                        ?: 0)
                distinct.add(item.productId!!)
            }
        }
        return productQuantities
    }

    fun getProductHashMapFromApiTicketItem(
        ticket: ApiTicketItem,
        quantity: Int
    ): HashMap<String, Any> {
        // Unlike the JSON helper, a null price or price value throws NullPointerException here
        // rather than leaving out the key.
        return hashMapOf<String, Any>(
            Pair(
                "product_sku", prepareEventStringData(ticket.productId
                    ?: UNKNOWN)
            ),
            Pair("quantity", quantity),
            Pair("price", ticket.price?.value!!)
        )
    }

    /**
     * Merges items by name, not productId, but takes the SKU and price from the first item with
     * that name: names [Day, Day, Week] give two maps with quantities 2 and 1.
     */
    fun getProductListFromApiTicketItemList(items: List<ApiTicketItem>): MutableList<Any> {
        val distinct = mutableListOf<String?>()
        val products = mutableListOf<Any>()

        for (item in items) {
            if (!distinct.contains(item.name)) {
                val quantity = items.size.takeIf { items.isNotEmpty() }
                    ?.let { size -> items.count { name -> name.name == item.name } }
                    ?: 0
                products.add(getProductHashMapFromApiTicketItem(item, quantity))
                // A null name throws after its map has already been added.
                distinct.add(item.name!!)
            }
        }
        return products
    }

    /**
     * A null price goes to JSONObject.put as null, which leaves the price key out.
     */
    private fun getProductFromApiTicketItem(item: ApiTicketItem, quantity: Int): JSONObject {
        return JSONObject().put(
            "product_sku", prepareEventStringData(item.productId
                ?: UNKNOWN)
        )
            .put("quantity", quantity)
            .put("price", item.price?.value)
    }

    /**
     * JSON counterpart of getProductListFromApiTicketItemList, also merging by name.
     */
    fun getProductJSONArrayFromApiTicketItemList(items: List<ApiTicketItem>): JSONArray {
        val distinct = mutableListOf<String?>()
        val products = JSONArray()

        for (item in items) {
            if (!distinct.contains(item.name)) {
                products.put(
                    getProductFromApiTicketItem(
                        item,
                        quantity = items.size.takeIf { items.isNotEmpty() }
                            ?.let { size -> items.count { name -> name.name == item.name } }
                            ?: 0))
                distinct.add(item.name!!)
            }
        }
        return products
    }

    /**
     * The default quantity of 1 is never used here, because both callers pass a counted quantity.
     */
    private fun getProductFromFare(fare: Fare, quantity: Int = 1): JSONObject {
        return JSONObject().put("product_sku", prepareEventStringData(fare.productId))
            .put("quantity", quantity)
            .put("price", fare.price.value)
    }

    private fun getRoute(route: TealiumRoute): JSONObject {
        return JSONObject().put("route", prepareEventStringData(route.route))
            .put("trip_duration", route.duration)
            .put("departure_time", route.departureTime)
            .put("arrival_time", route.arrivalTime)
    }

    /**
     * Fares sharing a productId become one entry, with price and other fields taken from the first
     * such fare.
     */
    fun getProductJSONArrayFromFareList(fares: List<Fare>): JSONArray {
        val distinct = mutableListOf<String?>()
        val products = JSONArray()

        for (fare in fares) {
            if (!distinct.contains(fare.productId)) {
                products.put(
                    getProductFromFare(fare,
                        quantity = fares.size
                            .takeIf { fares.isNotEmpty() }
                            ?.let { size -> fares.count { name -> name.productId == fare.productId } }
                            ?: 0
                    ))
                distinct.add(fare.productId)
            }
        }
        return products
    }

    /**
     * The JvmName gives this extension its own JVM signature; without it, it would clash with the
     * function above, which also takes the list as its only parameter.
     */
    @JvmName("getProductJSONArrayFromFares") fun List<Fare>.getProductJSONArrayFromFareList(): JSONArray = getProductJSONArrayFromFareList(this)

    private fun getProductHashMapFromFare(fare: Fare, quantity: Int = 1): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            Pair("product_sku", prepareEventStringData(fare.productId)),
            Pair("quantity", quantity),
            Pair("price", fare.price.value)
        )
    }

    fun getProductMutableListFromFareList(fares: List<Fare>): MutableList<Any> {
        val distinct = mutableListOf<String?>()
        val products = mutableListOf<Any>()

        for (fare in fares) {
            if (!distinct.contains(fare.productId)) {
                products.add(
                    getProductHashMapFromFare(
                        fare,
                        quantity = fares.size
                            .takeIf { fares.isNotEmpty() }
                            ?.let { size -> fares.count { name -> name.productId == fare.productId } }
                            ?: 0
                    )
                )
                distinct.add(fare.productId)
            }
        }
        return products
    }

    fun getMutableListOfHashMapRoutesFromTealiumRoutes(tealiumRoutes: List<TealiumRoute>): MutableList<Any> {
        val routes = mutableListOf<Any>()

        tealiumRoutes.forEach { route ->
            routes.add(getRouteHashMapFromTealiumRoutes(route))
        }
        return routes
    }

    /**
     * The route name is not normalised here, unlike in getRoute, and a null departure or arrival
     * time throws NullPointerException.
     */
    private fun getRouteHashMapFromTealiumRoutes(route: TealiumRoute): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            Pair("route", route.route),
            Pair("trip_duration", route.duration),
            Pair("departure_time", route.departureTime!!),
            Pair("arrival_time", route.arrivalTime!!)
        )
    }

    /**
     * Each route keeps its input order; null times are left out of that route's object.
     */
    fun getJSONArrayRoutesFromTealiumRoutes(tealiumRoutes: List<TealiumRoute>): JSONArray {
        val routes = JSONArray()

        tealiumRoutes.forEach { route ->
            routes.put(getRoute(route))
        }
        Timber.d("Routes result: $routes")
        return routes
    }

    /**
     * The JvmName keeps this extension's JVM signature apart from the list function it calls.
     */
    @JvmName("getJSONArrayRoutesFromRoutes") fun List<TealiumRoute>.getJSONArrayRoutesFromTealiumRoutes(): JSONArray = getJSONArrayRoutesFromTealiumRoutes(this)

    /** Trims the value and lower-cases it for use in tracking events. */
    fun prepareEventStringData(data: String): String {
        return data.trim().lowercase(Locale.ROOT)
    }

    /** The same, called on the value: `route.prepareEventStringData()`. */
    @JvmName("prepareEventString") fun String.prepareEventStringData(): String = prepareEventStringData(this)

}
