// Stand-in for AppsFlyer (not served here): only the members this app calls; nothing is sent.
package com.appsflyer;

/** Names of in-app events. */
public final class AFInAppEventType {

    public static final String SEARCH = "af_search";
    public static final String LIST_VIEW = "af_list_view";
    public static final String ADD_TO_CART = "af_add_to_cart";
    public static final String INITIATED_CHECKOUT = "af_initiated_checkout";
    public static final String ADD_PAYMENT_INFO = "af_add_payment_info";

    private AFInAppEventType() {
    }
}
