// Stand-in for Zendesk chat's Chat entry point (Zendesk chat is not served here).
package zendesk.chat;

import android.content.Context;

/**
 * The chat SDK: providers() is null until init has been called, as with the SDK; after it, the
 * providers keep what they are given in memory and nothing is sent.
 */
public enum Chat {
    INSTANCE;

    private Providers providers;

    public void init(Context context, String accountKey) {
        if (providers == null) {
            providers = new Providers();
        }
    }

    public Providers providers() {
        return providers;
    }
}
