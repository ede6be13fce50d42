// Stand-in for Zendesk chat's ProfileProvider (Zendesk chat is not served here).
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

/** Holds the visitor's profile; nothing is sent anywhere. */
public final class ProfileProvider {

    private VisitorInfo visitorInfo;

    ProfileProvider() {
    }

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
