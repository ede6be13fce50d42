package app.launcher;

import android.content.Context;

import result.FlowResult;

/**
 * Behaviour for launching an application flow with a passed result.
 */
public interface Launcher {
    /**
     * Starts a flow from the given context, handing it the result and host.
     */
    void launch(Context context, FlowResult result, String host);
}
