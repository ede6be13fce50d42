/*
 * Fans each analytics event out to several tracker objects, so callers report an event once
 * instead of calling each tracker themselves. Every method except pageView calls ApptentiveTracker
 * first and GTMTracker second, with the same arguments in the same order. createAccount also calls
 * FacebookTracker third, and pageView calls ApptentiveTracker alone. Nothing is computed, filtered
 * or returned here, and no call is wrapped in a try, so an exception from an earlier tracker stops
 * the later ones for that event. Optional parameters default to null and reach the trackers as
 * null.
 */
package com.obvovik.core.util.tracking

import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.TealiumRoute

/**
 * Kotlin object, so there is one shared instance with no fields. It keeps no state between calls,
 * and callers invoke EventHelper methods directly without creating anything.
 */
object EventHelper {
    /**
     * Reports that a ticket was activated, passing the product name unchanged to both trackers.
     */
    fun activateTicket(productName: String) {
        ApptentiveTracker.activateTicket(productName)
        GTMTracker.activateTicket(productName)
    }

    /**
     * Reports one product put in the cart. The three previousPage values are optional, so a call
     * such as cartAdd("42", "Day ticket", "4.50", "1") sends null for all three to both trackers.
     * Price and quantity travel as strings, so their formatting is up to the caller.
     */
    fun cartAdd(
        productId: String,
        productName: String,
        productUnitPrice: String,
        productQuantity: String,
        previousPageLabel: String? = null,
        previousPageLocation: String? = null,
        previousPageType: String? = null
    ) {
        ApptentiveTracker.cartAdd(productId, productName, productUnitPrice, productQuantity, previousPageLabel, previousPageLocation, previousPageType)
        // The two trackers name this event differently, cartAdd on ApptentiveTracker and addToCart
        // on GTMTracker, so a search for one name will not find the other call.
        GTMTracker.addToCart(productId, productName, productUnitPrice, productQuantity, previousPageLabel, previousPageLocation, previousPageType)
    }

    /**
     * Reports a change to the cart, described by action. The nullable category, payment method,
     * cart id and total are passed through as given. The fare, id, sku and name lists go to both
     * trackers as the same list objects, so any change the first tracker made to them would be
     * visible to the second.
     */
    fun cartUpdate(
        action: String,
        productCategory: String?,
        productPaymentMethod: String?,
        cartID: String?,
        cartTotalValue: Double?,
        fareList: MutableList<Fare>,
        productIds: MutableList<String>,
        productSkus: MutableList<String>,
        productNames: MutableList<String>,
        couponNumber: Int,
        couponId: Double
    ) {
        // Arguments are positional and must match ApptentiveTracker.cartUpdate's parameter order.
        // Swapping couponNumber (Int) and couponId (Double) would not compile, because Kotlin does
        // not convert between them implicitly. Swapping adjacent String? values such as
        // productCategory and productPaymentMethod would compile and silently mislabel the data.
        ApptentiveTracker.cartUpdate(
            action,
            productCategory,
            productPaymentMethod,
            cartID,
            cartTotalValue,
            fareList,
            productIds,
            productSkus,
            productNames,
            couponNumber,
            couponId
        )
        // Same arguments in the same order as the call above. Keep both calls in step when a
        // parameter is added or reordered.
        GTMTracker.cartUpdate(
            action,
            productCategory,
            productPaymentMethod,
            cartID,
            cartTotalValue,
            fareList,
            productIds,
            productSkus,
            productNames,
            couponNumber,
            couponId
        )
    }

    /**
     * Reports the cart contents. The four product lists are passed exactly as given: nothing here
     * checks that they have equal sizes or that cartProductNumber matches them. The cart id,
     * payment method, tax and shipping default to null.
     */
    fun cartView(
        productId: MutableList<String>,
        productName: MutableList<String>,
        productUnitPrice: MutableList<String>,
        productQuantity: MutableList<String>,
        cartProductNumber: Int,
        cartTotalValue: String,
        cartID: String? = null,
        cartPaymentMethod: String? = null,
        cartTax: String? = null,
        cartShipping: String? = null
    ) {
        ApptentiveTracker.cartView(
            productId,
            productName,
            productUnitPrice,
            productQuantity,
            cartProductNumber,
            cartTotalValue,
            cartID,
            cartPaymentMethod,
            cartTax,
            cartShipping
        )

        // GTMTracker gets the same list objects as ApptentiveTracker, not copies, so both trackers
        // see one shared state of those lists.
        GTMTracker.cartView(
            productId,
            productName,
            productUnitPrice,
            productQuantity,
            cartProductNumber,
            cartTotalValue,
            cartID,
            cartPaymentMethod,
            cartTax,
            cartShipping
        )
    }

    /**
     * Reports reaching a checkout step. checkoutStep and stepTitle are forwarded without any check
     * on the step number's range.
     */
    fun checkout(checkoutStep: Int, stepTitle: String) {
        ApptentiveTracker.checkout(checkoutStep, stepTitle)
        GTMTracker.checkout(checkoutStep, stepTitle)
    }

    /**
     * Reports account creation to three trackers; this is the only method here that reaches
     * FacebookTracker. customerEmail and confirmEmail are both forwarded as given, and nothing
     * here compares them. loginIsGuest is a String rather than a Boolean, so its text form is up
     * to the caller, and it defaults to null along with customerType.
     */
    fun createAccount(
        customerEmail: String,
        confirmEmail: String,
        name: String,
        surname: String,
        marketingOptIn: Boolean,
        customerType: String? = null,
        loginIsGuest: String? = null
    ) {
        ApptentiveTracker.createAccount(
            customerEmail,
            confirmEmail,
            name,
            surname,
            marketingOptIn,
            customerType,
            loginIsGuest
        )
        GTMTracker.createAccount(
            customerEmail,
            confirmEmail,
            name,
            surname,
            marketingOptIn,
            customerType,
            loginIsGuest
        )
        // FacebookTracker is called last, so it is skipped if either earlier tracker call throws.
        FacebookTracker.createAccount(
            customerEmail,
            confirmEmail,
            name,
            surname,
            marketingOptIn,
            customerType,
            loginIsGuest
        )
    }

    /**
     * The cta methods take no arguments. Each only records, in both trackers, that the matching
     * call-to-action was used.
     */
    fun ctaBuyTicket() {
        ApptentiveTracker.ctaBuyTicket()
        GTMTracker.ctaBuyTicket()
    }

    fun ctaMoreTicketTypes() {
        ApptentiveTracker.ctaMoreTicketTypes()
        GTMTracker.ctaMoreTicketTypes()
    }

    fun ctaPay() {
        ApptentiveTracker.ctaPay()
        GTMTracker.ctaPay()
    }

    fun ctaTimetable() {
        ApptentiveTracker.ctaTimetable()
        GTMTracker.ctaTimetable()
    }

    fun ctaViewBasket() {
        ApptentiveTracker.ctaViewBasket()
        GTMTracker.ctaViewBasket()
    }

    /**
     * Reports a PDF download by its link. productDocumentType is optional and null by default.
     */
    fun downloadPdf(pdfLink: String, productDocumentType: String? = null) {
        ApptentiveTracker.downloadPdf(pdfLink, productDocumentType)
        GTMTracker.downloadPdf(pdfLink, productDocumentType)
    }

    /**
     * Reports a bus route lookup, identified only by the route text.
     */
    fun findMyBus(route: String) {
        ApptentiveTracker.findMyBus(route)
        GTMTracker.findMyBus(route)
    }

    /**
     * Reports app and device state for the initial event. initial, launch, sleep, terminate and
     * wake share this same fourteen-parameter list and differ only in which tracker method they
     * call. A new device field therefore has to be added to all five methods and to both trackers.
     * Signal strength and battery level are the only optional values.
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
        appSignalStrength: String? = null,
        appBatteryLevel: String? = null
    ) {
        // Arguments follow the declaration order exactly. The first twelve are all String, so a
        // swapped pair, such as memory usage and memory available, would compile and silently
        // mislabel data; check by name when editing.
        ApptentiveTracker.initial(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )

        GTMTracker.initial(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
    }

    /**
     * Reports an app launch with the same device and app fields as initial.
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
        appSignalStrength: String? = null,
        appBatteryLevel: String? = null
    ) {
        ApptentiveTracker.launch(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )

        GTMTracker.launch(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
    }

    /**
     * Reports a login for customerId. loginUserKey defaults to null and is passed on unchanged.
     */
    fun login(customerId: String, loginUserKey: String? = null) {
        ApptentiveTracker.login(customerId, loginUserKey)
        GTMTracker.login(customerId, loginUserKey)
    }

    /**
     * Records a screen view in ApptentiveTracker only. GTMTracker receives no page view from this
     * method, unlike every other event in this object.
     */
    fun pageView(pageName: String, pageViewPageCategoryName: String? = null) {
        ApptentiveTracker.pageView(pageName, pageViewPageCategoryName)
    }

    /**
     * Reports a planned journey. Departure, arrival and travel times are nullable Longs passed as
     * given: nothing here derives travel time from the other two or converts units. tealiumRoutes
     * reaches both trackers as the same list object.
     */
    fun planJourney(
        jsonId: String?,
        routeFrom: String?,
        routeTo: String?,
        routeDepartureTime: Long?,
        routeOperatorName: String?,
        routeArrivalTime: Long?,
        routeTravelTime: Long?,
        searchModeType: String?,
        tealiumRoutes: List<TealiumRoute>
    ) {
        ApptentiveTracker.planJourney(
            jsonId,
            routeFrom,
            routeTo,
            routeDepartureTime,
            routeOperatorName,
            routeArrivalTime,
            routeTravelTime,
            searchModeType,
            tealiumRoutes
        )
        GTMTracker.planJourney(
            jsonId,
            routeFrom,
            routeTo,
            routeDepartureTime,
            routeOperatorName,
            routeArrivalTime,
            routeTravelTime,
            searchModeType,
            tealiumRoutes
        )
    }

    /**
     * Reports a completed order. orderTotal and orderSubtotal are Doubles, while orderShipping and
     * orderTax are Strings formatted by the caller. The four product lists are required; the
     * origin, destination, via, departure and return lists default to null. productDestination
     * holds Ints and productOrigin holds Strings, and both are forwarded unchanged.
     */
    fun purchase(
        orderId: String,
        orderTotal: Double,
        orderSubtotal: Double,
        orderQuantity: Int? = null,
        orderCoupon: String? = null,
        orderCurrency: String,
        orderPayment: String? = null,
        orderShipping: String,
        orderBillingAddress: String? = null,
        orderTax: String,
        orderDelivery: String? = null,
        isRegistered: String? = null,
        isRedeemed: String? = null,
        customerName: String? = null,
        customerLastName: String? = null,
        customerCountry: String? = null,
        customerCurrency: String? = null,
        customerAccountId: String? = null,
        productId: MutableList<String>,
        productName: MutableList<String>,
        productUnitPrice: MutableList<Double>,
        productQuantity: MutableList<Int>,
        productOrigin: MutableList<String>? = null,
        productDestination: MutableList<Int>? = null,
        productVia: MutableList<String>? = null,
        productDepartureDate: MutableList<String>? = null,
        productReturnDate: MutableList<String>? = null,
        ticketPurchaseType: String? = null,
        tickets: String? = null
    ) {
        // Twenty-nine positional arguments, listed in declaration order in both tracker calls.
        // Adjacent nullable Strings such as customerName, customerLastName and customerCountry can
        // be swapped without a compile error, so match them by name when editing.
        ApptentiveTracker.purchase(
            orderId,
            orderTotal,
            orderSubtotal,
            orderQuantity,
            orderCoupon,
            orderCurrency,
            orderPayment,
            orderShipping,
            orderBillingAddress,
            orderTax,
            orderDelivery,
            isRegistered,
            isRedeemed,
            customerName,
            customerLastName,
            customerCountry,
            customerCurrency,
            customerAccountId,
            productId,
            productName,
            productUnitPrice,
            productQuantity,
            productOrigin,
            productDestination,
            productVia,
            productDepartureDate,
            productReturnDate,
            ticketPurchaseType,
            tickets
        )
        GTMTracker.purchase(
            orderId,
            orderTotal,
            orderSubtotal,
            orderQuantity,
            orderCoupon,
            orderCurrency,
            orderPayment,
            orderShipping,
            orderBillingAddress,
            orderTax,
            orderDelivery,
            isRegistered,
            isRedeemed,
            customerName,
            customerLastName,
            customerCountry,
            customerCurrency,
            customerAccountId,
            productId,
            productName,
            productUnitPrice,
            productQuantity,
            productOrigin,
            productDestination,
            productVia,
            productDepartureDate,
            productReturnDate,
            ticketPurchaseType,
            tickets
        )
    }

    /**
     * Reports a ticket purchase. Unlike purchase, no parameter has a default, so callers supply
     * every value, using null where the type allows. The money values have different types:
     * purchaseDiscount is Double?, purchaseTotal and purchaseTax are String?, and purchasePrice is
     * Long. All are forwarded without any conversion between them.
     */
    fun purchaseTicket(
        purchaseTicketType: String?,
        purchaseVia: String?,
        purchaseFrom: String?,
        purchaseTo: String?,
        purchaseDiscount: Double?,
        purchaseOperator: String?,
        orderId: String,
        purchaseStatus: String,
        purchaseTicketValidFor: String?,
        purchaseTotal: String?,
        purchaseCurrency: String?,
        pageCategory: String,
        purchaseQuantity: Int,
        purchaseTax: String?,
        purchasePrice: Long
    ) {
        ApptentiveTracker.purchaseTicket(
            purchaseTicketType,
            purchaseVia,
            purchaseFrom,
            purchaseTo,
            purchaseDiscount,
            purchaseOperator,
            orderId,
            purchaseStatus,
            purchaseTicketValidFor,
            purchaseTotal,
            purchaseCurrency,
            pageCategory,
            purchaseQuantity,
            purchaseTax,
            purchasePrice
        )
        GTMTracker.purchaseTicket(
            purchaseTicketType,
            purchaseVia,
            purchaseFrom,
            purchaseTo,
            purchaseDiscount,
            purchaseOperator,
            orderId,
            purchaseStatus,
            purchaseTicketValidFor,
            purchaseTotal,
            purchaseCurrency,
            pageCategory,
            purchaseQuantity,
            purchaseTax,
            purchasePrice
        )
    }

    /**
     * Reports a product removed from the cart. It takes the same product fields as cartAdd, plus
     * an optional cartAction.
     */
    fun removeFromCart(
        productId: String,
        productName: String,
        productUnitPrice: String,
        productQuantity: String,
        previousPageLabel: String? = null,
        previousPageLocation: String? = null,
        previousPageType: String? = null,
        cartAction: String? = null
    ) {
        // This call passes previousPageLabel, previousPageType, cartAction and
        // previousPageLocation in that order, which is not this method's declared order. All four
        // are String?, so the compiler accepts any order, and the sequence must be checked by hand
        // against each tracker's own parameter list.
        ApptentiveTracker.cartRemove(productId, productName, productUnitPrice, productQuantity, previousPageLabel, previousPageType, cartAction, previousPageLocation)
        // The trackers use different method names for this event, cartRemove on ApptentiveTracker
        // and removeFromCart on GTMTracker.
        GTMTracker.removeFromCart(productId, productName, productUnitPrice, productQuantity, previousPageLabel, previousPageType, cartAction, previousPageLocation)
    }

    /**
     * Reports the app going to sleep with the shared device and app fields. wake is its
     * counterpart.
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
        appSignalStrength: String? = null,
        appBatteryLevel: String? = null
    ) {
        ApptentiveTracker.sleep(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
        GTMTracker.sleep(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
    }

    /**
     * Reports app termination with the same fields as launch and sleep. Both tracker methods are
     * called directly on the caller's thread, one after the other.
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
        appSignalStrength: String? = null,
        appBatteryLevel: String? = null
    ) {
        ApptentiveTracker.terminate(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
        GTMTracker.terminate(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
    }

    /**
     * Reports a viewed journey. destinationNearestPostalCode is a Long?, so this parameter can
     * carry only a number without leading zeros. productDocumentType, productTicketType and
     * routeType default to null.
     */
    fun viewJourney(
        relay: String?,
        relayTimestamp: Long?,
        originFullAddress: String?,
        destinationFullAddress: String?,
        destinationNearestPostalCode: Long?,
        productDocumentType: String? = null,
        productTicketType: String? = null,
        routeType: String? = null
    ) {
        ApptentiveTracker.viewJourney(
            relay,
            relayTimestamp,
            originFullAddress,
            destinationFullAddress,
            destinationNearestPostalCode,
            productDocumentType,
            productTicketType,
            routeType
        )
        GTMTracker.viewJourney(
            relay,
            relayTimestamp,
            originFullAddress,
            destinationFullAddress,
            destinationNearestPostalCode,
            productDocumentType,
            productTicketType,
            routeType
        )
    }

    /**
     * Reports the app waking, the counterpart of sleep, with the same fourteen fields.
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
        appSignalStrength: String? = null,
        appBatteryLevel: String? = null
    ) {
        // Same positional order as the other lifecycle calls. Keep wake, sleep, launch, terminate
        // and initial in step when the field list changes.
        ApptentiveTracker.wake(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
        GTMTracker.wake(
            platform,
            appBuild,
            deviceMemoryUsage,
            deviceMemoryAvailable,
            deviceOrientation,
            deviceOsVersion,
            device,
            deviceOsBuild,
            deviceCpuType,
            deviceResolution,
            appName,
            appVersion,
            appSignalStrength,
            appBatteryLevel
        )
    }
}
