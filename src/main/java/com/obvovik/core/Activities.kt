/*
 * Gathers in one place the fully qualified class names of the app's screens and the string keys
 * their intents carry, so any module can start a screen by name alone. Each nested object
 * implements AddressableActivity by supplying className. The intentTo extension turns that name
 * into an explicit ACTION_VIEW intent. The constants are the extra names, actions or values that
 * the sender writes and the started activity reads back. MainActivity.createUri and
 * OrderTicketsActivity.intentTicketsForZone build the Uri or the whole Intent themselves, so keys
 * and values stay matched.
 */
package com.obvovik.core

import android.content.Intent
import android.net.Uri

import com.obvovik.core.regions.domain.model.Zone

object Activities {

    object CheckoutActivity : AddressableActivity {
        /**
         * Each className must equal the target activity's fully qualified class name exactly,
         * because intentTo passes it unchanged to setClassName. A mistyped name still compiles and
         * fails only when the intent is started.
         */
        override val className = "com.obvovik.payment.checkoutflow.ui.CheckoutActivity"
        const val ZONE_ID = "ZONE_ID"
    }

    object FavouriteAddActivity : AddressableActivity {
        override val className = "com.obvovik.user.favouritelocationflow.ui.FavouriteAddActivity"
        const val SHOULD_SELECT_BY_DEFAULT = "SHOULD_SELECT_BY_DEFAULT"
    }

    object RouteDetailsActivity : AddressableActivity {
        override val className = "com.obvovik.journey.routedetailsflow.RouteDetailsActivity"
        const val ROUTE = "ROUTE"
    }

    object PurchasedTicketsActivity : AddressableActivity {
        override val className = "com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsActivity"
        const val ORDER_ID = "ORDER_ID"
    }

    object TicketBuyForZoneActivity : AddressableActivity {
        override val className = "com.obvovik.tickets.ticketbuyflow.ui.buyforzone.TicketBuyForZoneActivity"
    }

    object TicketQrActivity : AddressableActivity {
        override val className = "com.obvovik.wallet.qr.TicketQrActivity"
        /**
         * These values are the extra names themselves. Unlike most keys here they are lower-case
         * and hyphenated, so the sender and the receiver must both use these constants rather than
         * retyped strings.
         */
        const val TICKET_OBJ = "ticket-obj"
        const val IS_RETRY = "is-retry"
    }

    object FavouritesActivity : AddressableActivity {
        override val className = "com.obvovik.user.favouritelocationflow.ui.FavouritesActivity"
    }

    object AccountNotVerifiedActivity : AddressableActivity {
        override val className = "com.obvovik.user.loginflow.verify.ui.AccountNotVerifiedActivity"
    }

    object ConfirmSignUpActivity : AddressableActivity {
        override val className = "com.obvovik.user.signupflow.confirm.ui.ConfirmSignUpActivity"
    }

    object ForgotPasswordActivity : AddressableActivity {
        override val className = "com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordActivity"
    }

    object ForgotPasswordConfirmActivity : AddressableActivity {
        override val className = "com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordConfirmActivity"
        const val CLEAR_ACTIVITY_TASKS = "CLEAR_ACTIVITY_TASKS"
        const val SELECTED_EMAIL = "SELECTED_EMAIL"
    }

    object JourneyDetailsActivity : AddressableActivity {
        override val className = "com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity"
        const val IS_FAVOURITE = "is_favourite"
        const val ORIGIN_LOCATION = "origin_location"
        const val DESTINATION_LOCATION = "destination_location"
        const val TRIP_DURATION = "trip_duration"
    }

    object JalviTorActivity : AddressableActivity {
        override val className = "com.obvovik.journey.journeysearchflow.JalviTorActivity"
        /**
         * These are Int values, unlike the String keys around them, so they cannot be passed as
         * putExtra names. Their two values differ, so code comparing against them can tell the
         * cases apart.
         */
        const val START_JOURNEY_PLANING = 1001
        const val UPDATE_JOURNEY_TIME = 1002
        const val START_ORIGIN_SEARCH = "START_ORIGIN_SEARCH"
    }

    object JalviTorLocationActivity : AddressableActivity {
        override val className = "com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity"
        const val SELECTED_LOCATION = "SELECTED_LOCATION"
        const val IGNORED_LOCATION = "IGNORED_LOCATION"
    }

    object LoginActivity : AddressableActivity {
        override val className = "com.obvovik.user.loginflow.login.ui.LoginActivity"
        /**
         * LoginActivity, SignUpActivity and SignUpConfirmActivity all define this key as
         * "redirect", so the extra name is the same whichever object's constant is used.
         */
        const val REDIRECT_TO_MAIN_ACTIVITY = "redirect"
    }

    object MainActivity : AddressableActivity {
        override val className = "com.obvovik.mainflow.MainActivity"
        const val PLANNER = "PLANNER"
        const val WALLET = "WALLET"
        const val ACCOUNT = "ACCOUNT"
        const val CATALOG = "CATALOG"
        const val MAIN_ACTIVITY_URI_PARAM_KEY = "tab_index"
        /**
         * Expands to "?tab_index=". createUri places this query prefix between MAIN_ACTIVITY_URI
         * and the destination.
         */
        const val MAIN_ACTIVITY_URI_PARAM = "?$MAIN_ACTIVITY_URI_PARAM_KEY="
        const val MAIN_ACTIVITY_URI_DEEPLINK_KEY = "regionId"
        const val MAIN_ACTIVITY_URI = "mainactivity://bottom_tab_index"

        fun createUri(destination: String): Uri =
            Uri.parse("${MAIN_ACTIVITY_URI}$MAIN_ACTIVITY_URI_PARAM$destination")
    }

    object MaintenanceActivity : AddressableActivity {
        override val className = "com.obvovik.maintenanceflow.MaintenanceActivity"
    }

    object OnBoardingActivity : AddressableActivity {
        override val className = "com.obvovik.user.onboardingflow.ui.OnBoardingActivity"
    }

    object OrderTicketsActivity : AddressableActivity {
        override val className = "com.obvovik.tickets.order.ui.OrderTicketsActivity"
        const val PASSENGER_TYPE = "passenger-type"
        /**
         * The ACTION_* strings are set with setAction, and the receiving activity can branch on
         * intent.action to choose its flow.
         */
        const val ACTION_BY_REGION = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_REGION"
        const val ACTION_BY_JOURNEY = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_JOURNEY"
        const val ACTION_TICKETS_FOR_ZONE = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_TICKETS_FOR_ZONE"
        const val ACTION_TICKET = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_TICKET"
        const val IS_FROM_ANOTHER_MODULE = "is_from_another_module"
        const val ZONE_CODE = "zone_code"
        const val ZONE_NAME = "zone_name"
        const val REGION_NAME = "region_name"
        const val REGION_OBJ = "region-obj"
        const val REGION_ID = "region_id"
        const val JOURNEY_ID = "journey-id"

        const val ORIGIN_NAME = "origin-name"
        const val DESTINATION_NAME = "destination-name"
        const val ORIGIN_POSITION = "origin-position"
        const val DESTINATION_POSITION = "destination-position"

        /**
         * Builds the intent with no data Uri. It writes zone.regionCode under REGION_ID,
         * zone.region under REGION_NAME and zone.code under ZONE_CODE. ZONE_NAME is not put, so a
         * reader of that key finds nothing.
         */
        fun intentTicketsForZone(zone: Zone, isFromAnotherModule: Boolean = false): Intent =
            OrderTicketsActivity.intentTo()
                .setAction(ACTION_TICKETS_FOR_ZONE)
                .putExtra(REGION_ID, zone.regionCode)
                .putExtra(REGION_NAME, zone.region)
                .putExtra(ZONE_CODE, zone.code)
                .putExtra(IS_FROM_ANOTHER_MODULE, isFromAnotherModule)

    }

    object ResendVerificationEmailCompletedActivity : AddressableActivity {
        override val className = "com.obvovik.user.loginflow.verify.ui.ResendVerificationEmailCompletedActivity"
    }

    object ServiceDetailsActivity : AddressableActivity {
        override val className = "com.obvovik.journey.servicedetailsflow.ServiceDetailsActivity"
    }

    object ServiceListActivity : AddressableActivity {
        override val className = "com.obvovik.journey.servicelistflow.ServiceListActivity"
    }

    object SignUpActivity : AddressableActivity {
        override val className = "com.obvovik.user.signupflow.signup.ui.SignUpActivity"
        const val GUEST_EMAIL = "GUEST_EMAIL"
        const val CONFIRM = "confirm"
        const val MARKETING_SELECTION = "MARKETING_SELECTION"
        const val REDIRECT_TO_MAIN_ACTIVITY = "redirect"
    }

    object SignUpConfirmActivity : AddressableActivity {
        override val className = "com.obvovik.user.signupflow.confirm.ui.SignUpConfirmActivity"
        const val EMAIL = "EMAIL"
        const val IS_SOCIAL = "IS_SOCIAL"
        const val REDIRECT_TO_MAIN_ACTIVITY = "redirect"
    }

    object SplashActivity : AddressableActivity {
        override val className = "com.obvovik.splashflow.SplashActivity"
    }
}
