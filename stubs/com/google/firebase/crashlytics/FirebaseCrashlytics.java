// Stand-in for Firebase Crashlytics (not served here): only the members this app calls. Nothing is
// reported anywhere; the calls are accepted and dropped.
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

/** The crash and non-fatal error reporter. */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** A key-value pair attached to the reports recorded after it. */
    public void setCustomKey(@NonNull String key, int value) {
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
    }

    /** Records a non-fatal error. */
    public void recordException(@NonNull Throwable throwable) {
    }
}
