// Stand-in for Braintree's UserCanceledException (the drop-in closure is not served here).
package com.braintreepayments.api;

/** Reported to a DropInListener when the flow ends without a payment method chosen. */
public class UserCanceledException extends Exception {

    UserCanceledException(String message) {
        super(message);
    }
}
