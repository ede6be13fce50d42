/*
 * Collects the string constants used as parameter names in tracked events; nothing here sends or
 * checks any event. Every value is a const val in the companion object, read as EventKeys.KEY_X
 * without an instance. Kotlin inlines const values into callers at compile time, so changing a
 * string needs those callers rebuilt. Any such change alters the key that downstream analytics
 * receive.
 */
package com.obvovik.core.util.tracking

/**
 * Event Keys
 * Always use matching EVENT_TITLE from EventTitles.
 */
class EventKeys {

    companion object {
        // Params
        const val KEY_CATEGORY = "category"
        const val KEY_PAGE_NAME = "page_name"
        const val KEY_PAGE_CATEGORY = "page_category"
        const val KEY_PAGE_TYPE = "page_type"

        // Form/AutoComplete events, such as results etc
        const val KEY_FROM = "from"
        const val KEY_TO = "to"
        const val KEY_DEPARTING = "departing"
        const val KEY_NOW = "now"
        const val KEY_DEPARTING_TIMESTAMP = "departing_timestamp"
        const val KEY_SELECTED_TIME = "selected_time"
        const val KEY_SELECTED_TIME_TIMESTAMP = "selected_time_timestamp"
        const val KEY_ROUTE = "route"
        const val KEY_ARRIVAL_TIME = "arrival_time"
        const val KEY_DEPARTURE_TIME = "departure_time"
        /**
         * Has the same value as KEY_TRIP_DURATION, so a map given both keys keeps a single
         * "trip_duration" entry, and the later put overwrites the earlier one.
         */
        const val KEY_DURATION = "trip_duration"
        const val KEY_TRIP_DURATION = "trip_duration"

        // Ticket purchase
        const val KEY_NAME = "name"
        const val KEY_TICKET_TYPE = "ticket_type"
        const val KEY_JOURNEY_TYPE = "journey_type"
        const val KEY_DELIVERY_METHOD = "delivery_method"
        const val KEY_PASSENGER_TYPE = "passenger_type"
        const val KEY_VALID_UNTIL = "valid_until"

        // Login, Create Account
        const val KEY_TITLE = "title"
        const val KEY_SURNAME = "surname"
        const val KEY_CONFIRM_EMAIL = "confirm_email"
        const val KEY_BILLING_POSTCODE = "billing_postcode"

        const val KEY_ACCOUNT_STATUS = "account_status"

        // Consent events
        const val KEY_CONSENT_SMS = "sms"

        /**
         * "email" here is separate from KEY_CUSTOMER_EMAIL and KEY_CONFIRM_EMAIL, so consent and
         * identity data use different keys.
         */
        const val KEY_CONSENT_EMAIL = "email"

        const val KEY_CONSENT_IN_APP_MESSAGING = "in-app"

        const val KEY_PRODUCT_PROMO_CODE = "product_promo_code"

        // Common data

        const val KEY_APP_NAME = "app_name"
        const val KEY_APP_BUILD = "app_build"
        const val KEY_APP_VERSION = "app_version"
        const val KEY_PRODUCT_ID = "product_id"
        const val KEY_PRODUCT_IMAGE_URL = "product_image_url"
        const val KEY_PRODUCT_CATEGORY = "product_category"
        /**
         * Singular and plural forms are separate keys, e.g. "product_category" and
         * "product_categories" never collide.
         */
        const val KEY_PRODUCT_CATEGORIES = "product_categories"
        const val KEY_PRODUCT_SKU = "product_sku"
        const val KEY_PRODUCT_NAME = "product_name"
        const val KEY_PRODUCT_QUANTITY = "product_quantity"
        const val KEY_PRODUCT_URL = "product_url"
        const val KEY_CART_TOTAL_ITEMS = "cart_total_items"
        const val KEY_CART_TOTAL_VALUE = "cart_total_value"

        const val KEY_PRODUCT_ON_PAGE = "product_on_page"
        const val KEY_PRODUCT_LIST = "product_list"
        const val KEY_TOTAL_QUANTITY = "total_quantity"

        // User related
        const val KEY_CUSTOMER_EMAIL = "customer_email"
        const val KEY_CUSTOMER_ID = "customer_id"
        const val KEY_CUSTOMER_CITY = "customer_city"
        const val KEY_CUSTOMER_STATE = "customer_state"
        const val KEY_CUSTOMER_ZIP = "customer_zip"
        const val KEY_CUSTOMER_COUNTRY = "customer_country"
        const val KEY_CUSTOMER_NAME = "customer_name"
        const val KEY_CUSTOMER_FIRST_NAME = "customer_first_name"
        const val KEY_CUSTOMER_LAST_NAME = "customer_last_name"

        /**
         * Equals AppsFlyerTracker's private PARAMETER_ORDER_ID string, but the two constants are
         * declared separately.
         */
        const val KEY_ORDER_ID = "order_id"
        const val KEY_ACTION = "action"
        const val KEY_ACTION_ADD = "add"
        const val KEY_ACTION_REMOVE = "remove"
        const val KEY_ACTION_VIEW = "view"
        /**
         * KEY_SINGLE_PRODUCT_ID stands apart from the plural KEY_PRODUCT_IDS and from
         * KEY_PRODUCT_ID above, giving three distinct id keys.
         */
        const val KEY_SINGLE_PRODUCT_ID = "single_product_id"
        const val KEY_PRODUCT_IDS = "product_ids"
        const val KEY_PRODUCT_SKUS = "product_skus"
        const val KEY_PRODUCT_NAMES = "product_names"
        const val KEY_PRODUCT_QUANTITIES = "product_quantities"
        const val KEY_PRODUCT_UNIT_PRICES = "product_unit_prices"
        const val KEY_TIMESTAMP = "timestamp"
        const val KEY_CONNECTION_TYPE = "connection_type"
        const val KEY_PLATFORM = "platform"
        const val KEY_DEVICE = "device"
        const val KEY_DEVICE_ORIENTATION = "device_orientation"
        const val KEY_DEVICE_MEMORY_AVAILABLE = "device_memory_available"
        const val KEY_DEVICE_RESOLUTION = "device_resolution"
        const val KEY_DEVICE_OS_VERSION = "device_os_version"
        const val KEY_DEVICE_OS_BUILD = "device_os_build"
        const val KEY_DEVICE_MEMORY_USAGE = "device_memory_usage"
        const val KEY_DEVICE_CPU_TYPE = "device_cpu_type"
        const val KEY_APP_RDNS = "app_rdns"

        // Order
        const val KEY_ORDER_TAX = "order_tax"
        const val KEY_ORDER_TOTAL = "order_total"
        const val KEY_ORDER_CURRENCY = "order_currency"
        const val KEY_ORDER_SUBTOTAL = "order_subtotal"
        const val KEY_ORDER_DISCOUNT = "order_discount"
        const val KEY_ORDER_PAYMENT_TYPE = "order_payment_type"
        const val KEY_ORDER_SHIPPING = "order_shipping"
        const val KEY_ORDER_SHIPPING_TYPE = "order_shipping_type"
        const val KEY_ORDER_COUPON_CODE = "order_coupon_code"

        /**
         * Unit, list and plain price ("price") are three separate keys.
         */
        const val KEY_PRODUCT_UNIT_PRICE = "product_unit_price"
        const val KEY_PRODUCT_LIST_PRICE = "product_list_price"
        const val KEY_PRODUCT_DISCOUNT = "product_discount"
        const val KEY_QUANTITY = "quantity"
        const val KEY_PRICE = "price"
        const val KEY_PURCHASE_STATUS = "purchase_status"

        // PDF
        const val KEY_PDF_NAME = "pdf_name"
        const val KEY_PDF_LINK = "pdf_link"

        // Source Channel
        const val KEY_SOURCE_CHANNEL = "source_channel"
        const val KEY_ROUTE_RESULTS = "route_results"
        const val KEY_STEP_NUMBER = "step_number"
        const val KEY_STEP_TITLE = "step_title"
    }
}
