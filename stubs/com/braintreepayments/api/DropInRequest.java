// Stand-in for Braintree Drop-in's DropInRequest (the drop-in closure is not served here).
package com.braintreepayments.api;

/** The options a drop-in flow is started with; the setters callers use, kept as given. */
public class DropInRequest {

    private boolean vaultManagerEnabled;
    private boolean allowVaultCardOverride;
    private boolean maskCardNumber;
    private boolean maskSecurityCode;
    private GooglePayRequest googlePayRequest;
    private ThreeDSecureRequest threeDSecureRequest;

    public void setVaultManagerEnabled(boolean vaultManagerEnabled) {
        this.vaultManagerEnabled = vaultManagerEnabled;
    }

    public void setAllowVaultCardOverride(boolean allowVaultCardOverride) {
        this.allowVaultCardOverride = allowVaultCardOverride;
    }

    public void setMaskCardNumber(boolean maskCardNumber) {
        this.maskCardNumber = maskCardNumber;
    }

    public void setMaskSecurityCode(boolean maskSecurityCode) {
        this.maskSecurityCode = maskSecurityCode;
    }

    public void setGooglePayRequest(GooglePayRequest googlePayRequest) {
        this.googlePayRequest = googlePayRequest;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }
}
