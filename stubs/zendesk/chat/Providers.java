// Stand-in for Zendesk chat's Providers (Zendesk chat is not served here).
package zendesk.chat;

/** The chat SDK's providers; only the profile one is used here. */
public final class Providers {

    private final ProfileProvider profileProvider = new ProfileProvider();

    Providers() {
    }

    public ProfileProvider profileProvider() {
        return profileProvider;
    }
}
