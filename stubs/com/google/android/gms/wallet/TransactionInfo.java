// Stand-in for Google Pay's TransactionInfo (play-services-wallet, a billing service, is not rebuilt
// here): the total of a Google Pay request, kept as given.
package com.google.android.gms.wallet;

public final class TransactionInfo {

    private String totalPrice;
    private int totalPriceStatus;
    private String currencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final TransactionInfo info = new TransactionInfo();

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return info;
        }
    }
}
