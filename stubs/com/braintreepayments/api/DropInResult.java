// Stand-in for Braintree Drop-in's DropInResult (the drop-in closure is not served here).
package com.braintreepayments.api;

import androidx.annotation.Nullable;

/** The outcome of a drop-in flow: the nonce of the chosen payment method, its type and a description. */
public class DropInResult {

    private final PaymentMethodNonce paymentMethodNonce;
    private final DropInPaymentMethod paymentMethodType;
    private final String paymentDescription;

    DropInResult(PaymentMethodNonce paymentMethodNonce, DropInPaymentMethod paymentMethodType, String paymentDescription) {
        this.paymentMethodNonce = paymentMethodNonce;
        this.paymentMethodType = paymentMethodType;
        this.paymentDescription = paymentDescription;
    }

    @Nullable
    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Nullable
    public DropInPaymentMethod getPaymentMethodType() {
        return paymentMethodType;
    }

    @Nullable
    public String getPaymentDescription() {
        return paymentDescription;
    }
}
