/*
 * Collects the string names of tracked events as const vals in a companion object, read as
 * EventTitles.EVENT_X and inlined into callers. Nothing here ties a title to any particular keys
 * or sends anything.
 */
package com.obvovik.core.util.tracking

/**
 * Event Titles
 * Always use matching EVENT_KEY from EventKeys.
 */
class EventTitles {

    companion object {
        // Common
        const val EVENT_PAGE_VIEW = "page_view"
        const val EVENT_INITIAL = "initial"
        const val EVENT_CONSENT = "consent"
        const val EVENT_VIEW_JOURNEY = "view_journey"
        const val EVENT_PLAN_JOURNEY = "plan_journey"
        const val EVENT_FIND_MY_BUS = "find_my_bus"
        const val EVENT_CTA_TIMETABLE = "cta_timetable"
        /**
         * Launch, terminate, sleep and wake are four separate titles, so each app state change is
         * a distinct event name.
         */
        const val EVENT_LAUNCH = "launch"
        const val EVENT_TERMINATE = "terminate"
        const val EVENT_SLEEP = "sleep"
        const val EVENT_WAKE = "wake"

        // CTA's
        const val EVENT_CTA_BUY_TICKETS = "cta_buy_tickets"

        const val EVENT_CTA_PAY = "cta_pay"

        const val EVENT_CTA_MORE_TICKET_TYPES = "cta_more_ticket_types"

        const val EVENT_CTA_VIEW_BASKET = "cta_view_basket"

        // Cart events
        const val EVENT_CART_VIEW = "cart_view"
        const val EVENT_CART_REMOVE = "cart_remove"
        const val EVENT_CART_ADD = "cart_add"
        const val EVENT_CART_UPDATE = "cart_update"
        const val EVENT_CHECKOUT = "checkout"

        // Ticket Purchases
        const val EVENT_TICKET_PURCHASE = "ticket_purchase"

        const val EVENT_ACTIVATE_TICKET = "activate_ticket"
        /**
         * "purchase" is not the "af_purchase" name that AppsFlyerTracker.purchase logs, so the two
         * produce different event names.
         */
        const val EVENT_PURCHASE = "purchase"

        // User login
        const val EVENT_USER_LOGIN = "user_login"

        const val EVENT_USER_LOGIN_FACEBOOK = "user_login_facebook"

        const val EVENT_USER_LOGIN_GOOGLE = "user_login_google"

        // Create Account
        const val EVENT_CREATE_ACCOUNT = "create_account"

        const val EVENT_USER_REGISTER = "user_register"

        // Purchase events

        const val EVENT_FE_PURCHASE = "fe_purchase"

        const val EVENT_FE_PURCHASE_ITEM = "fe_purchase_item"

        // Downloads
        const val EVENT_DOWNLOAD_PDF = "download_pdf"
    }
}
