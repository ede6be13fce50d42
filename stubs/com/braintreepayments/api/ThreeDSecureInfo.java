// Stand-in for Braintree's ThreeDSecureInfo (the drop-in closure is not served here).
package com.braintreepayments.api;

/** Whether a card's 3-D Secure check could shift, and did shift, the liability. */
public class ThreeDSecureInfo {

    private final boolean liabilityShiftPossible;
    private final boolean liabilityShifted;

    ThreeDSecureInfo(boolean liabilityShiftPossible, boolean liabilityShifted) {
        this.liabilityShiftPossible = liabilityShiftPossible;
        this.liabilityShifted = liabilityShifted;
    }

    public boolean isLiabilityShiftPossible() {
        return liabilityShiftPossible;
    }

    public boolean isLiabilityShifted() {
        return liabilityShifted;
    }
}
