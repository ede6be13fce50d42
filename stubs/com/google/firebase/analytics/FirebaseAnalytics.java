// Stand-in for Firebase Analytics (not served here): only the members this app calls. Nothing is
// sent anywhere; the calls are accepted and dropped.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The analytics event logger. */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return INSTANCE;
    }

    /** Logs an event with its parameters. */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
    }

    /** Names the screen the activity shows. */
    @Deprecated
    public void setCurrentScreen(@NonNull Activity activity, @Nullable String screenName,
            @Nullable String screenClassOverride) {
    }
}
