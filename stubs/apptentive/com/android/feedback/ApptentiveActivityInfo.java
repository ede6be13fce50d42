// Stand-in for Apptentive (not served here): only the members this app calls; nothing is sent.
package apptentive.com.android.feedback;

import android.app.Activity;

/** Implemented by an activity that offers itself to the SDK for showing interactions. */
public interface ApptentiveActivityInfo {

    Activity getApptentiveActivityInfo();
}
