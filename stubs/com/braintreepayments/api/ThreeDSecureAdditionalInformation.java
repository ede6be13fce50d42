// Stand-in for Braintree's ThreeDSecureAdditionalInformation (the drop-in closure is not served here).
package com.braintreepayments.api;

/** Extra 3-D Secure data: the shipping address, kept as given. */
public class ThreeDSecureAdditionalInformation {

    private ThreeDSecurePostalAddress shippingAddress;

    public void setShippingAddress(ThreeDSecurePostalAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
