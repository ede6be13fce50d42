// Stand-in for Braintree Drop-in's DropInPaymentMethod (the drop-in closure is not served here).
package com.braintreepayments.api;

/** The kind of a payment method; this build has no drop-in art, so the icon is 0 (none). */
public enum DropInPaymentMethod {
    VISA;

    public int getDrawable() {
        return 0;
    }
}
