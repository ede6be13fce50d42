// Stand-in for Apptentive (not served here): only the members this app calls; nothing is sent.
package apptentive.com.android.feedback;

import androidx.annotation.NonNull;

/** The in-app feedback SDK's entry point: events are engaged and dropped, no interaction shows. */
public final class Apptentive {

    private Apptentive() {
    }

    /** Engages an event by name. */
    public static void engage(@NonNull String eventName) {
    }

    /** Hands the SDK the activity it would show its interactions on; not kept. */
    public static void registerApptentiveActivityInfoCallback(
            @NonNull ApptentiveActivityInfo apptentiveActivityInfo) {
    }

    public static void unregisterApptentiveActivityInfoCallback() {
    }
}
