/*
 * Receives either a flow result with its URI, or an error host.
 */
package app.launcher;

import result.FlowResult;

public interface Listener {
    void onResult(FlowResult activityResult, String uri);

    void onError(String returnUriHost);
}
