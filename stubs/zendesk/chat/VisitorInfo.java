// Stand-in for Zendesk chat's VisitorInfo (Zendesk chat is not served here).
package zendesk.chat;

/** Who the chat visitor is; only the name is used here. */
public final class VisitorInfo {

    private final String name;

    private VisitorInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String name;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name);
        }
    }
}
