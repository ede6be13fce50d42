// Stand-in for AppsFlyer (not served here): only the members this app calls; nothing is sent.
package com.appsflyer;

import java.util.Map;

/** Receives attribution data; this stand-in never calls it. */
public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);
}
