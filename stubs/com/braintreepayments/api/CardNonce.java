// Stand-in for Braintree's CardNonce (the drop-in closure is not served here).
package com.braintreepayments.api;

/** The nonce of a card, with the result of its 3-D Secure check. */
public class CardNonce extends PaymentMethodNonce {

    private final ThreeDSecureInfo threeDSecureInfo;

    CardNonce(String string, ThreeDSecureInfo threeDSecureInfo) {
        super(string);
        this.threeDSecureInfo = threeDSecureInfo;
    }

    public ThreeDSecureInfo getThreeDSecureInfo() {
        return threeDSecureInfo;
    }
}
