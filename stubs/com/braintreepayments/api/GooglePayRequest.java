// Stand-in for Braintree's GooglePayRequest (the drop-in closure is not served here).
package com.braintreepayments.api;

import com.google.android.gms.wallet.TransactionInfo;

/** The Google Pay options of a drop-in flow, kept as given. */
public class GooglePayRequest {

    private TransactionInfo transactionInfo;
    private boolean billingAddressRequired;
    private String googleMerchantId;

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setBillingAddressRequired(boolean billingAddressRequired) {
        this.billingAddressRequired = billingAddressRequired;
    }

    public void setGoogleMerchantId(String googleMerchantId) {
        this.googleMerchantId = googleMerchantId;
    }
}
