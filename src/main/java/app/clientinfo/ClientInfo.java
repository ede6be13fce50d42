/*
 * Immutable pair of a client type and an AppComponent, exposed as an AppConfigRepository and built
 * through the nested Builder. equals and hashCode use both fields. Equality of the AppComponent
 * part defers to that object's own equals, such as AndroidClientInfo's field-by-field comparison.
 */
package app.clientinfo;

final class ClientInfo extends AppConfigRepository {

    private final AppConfigRepository.ClientType clientType;
    private final AppComponent androidClientInfo;

    private ClientInfo(AppConfigRepository.ClientType clientType, AppComponent androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AppConfigRepository.ClientType getClientType() {
        return clientType;
    }

    @Override
    public AppComponent getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public String toString() {
        return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AppConfigRepository compares equal when both getters match; a null field equals only
        // null.
        if (o instanceof AppConfigRepository) {
            AppConfigRepository that = (AppConfigRepository) o;
            return (clientType == null ? that.getClientType() == null : clientType.equals(that.getClientType()))
                    && (androidClientInfo == null ? that.getAndroidClientInfo() == null
                            : androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-then-XOR mixing as AndroidClientInfo, with a null field adding 0.
        int h = 1;
        h *= 1000003;
        h ^= clientType == null ? 0 : clientType.hashCode();
        h *= 1000003;
        h ^= androidClientInfo == null ? 0 : androidClientInfo.hashCode();
        return h;
    }

    /**
     * Either field may be left unset; build then passes null with no check.
     */
    static final class Builder extends AppConfigRepository.Builder {

        private AppConfigRepository.ClientType clientType;
        private AppComponent androidClientInfo;

        @Override
        public AppConfigRepository.Builder setClientType(AppConfigRepository.ClientType clientType) {
            this.clientType = clientType;
            return this;
        }

        @Override
        public AppConfigRepository.Builder setAndroidClientInfo(AppComponent androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }

        @Override
        public AppConfigRepository build() {
            return new ClientInfo(clientType, androidClientInfo);
        }
    }

}
