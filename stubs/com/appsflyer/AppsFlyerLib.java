// Stand-in for AppsFlyer (not served here): only the members this app calls; nothing is sent.
package com.appsflyer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/** The attribution SDK: set-up and events are accepted and dropped. */
public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    @NonNull
    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The listener is not kept and never called. */
    @NonNull
    public AppsFlyerLib init(@NonNull String devKey, @Nullable AppsFlyerConversionListener listener,
            @NonNull Context context) {
        return this;
    }

    public void start(@NonNull Context context) {
    }

    public void setOutOfStore(@Nullable String store) {
    }

    public void logEvent(@NonNull Context context, @Nullable String eventName,
            @Nullable Map<String, Object> eventValues) {
    }
}
