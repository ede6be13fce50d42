// Stand-in for Braintree's PaymentMethodNonce (the drop-in closure is not served here).
package com.braintreepayments.api;

import androidx.annotation.NonNull;

/** A one-time token that stands for a payment method; the backend charges it. */
public class PaymentMethodNonce {

    private final String string;

    PaymentMethodNonce(String string) {
        this.string = string;
    }

    @NonNull
    public String getString() {
        return string;
    }
}
