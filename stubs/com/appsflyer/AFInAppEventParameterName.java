// Stand-in for AppsFlyer (not served here): only the members this app calls; nothing is sent.
package com.appsflyer;

/** Parameter names of in-app events. */
public final class AFInAppEventParameterName {

    public static final String REVENUE = "af_revenue";
    public static final String CONTENT_ID = "af_content_id";
    public static final String CONTENT_TYPE = "af_content_type";
    public static final String CONTENT_LIST = "af_content_list";
    public static final String PRICE = "af_price";
    public static final String CURRENCY = "af_currency";
    public static final String QUANTITY = "af_quantity";
    public static final String SUCCESS = "af_success";

    private AFInAppEventParameterName() {
    }
}
