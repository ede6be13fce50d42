// Stand-in for Braintree Drop-in's DropInClient (the drop-in closure is not served here: it needs
// the Cardinal SDK and newer AndroidX than this build links).
package com.braintreepayments.api;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Launches the drop-in flow. There is no payment UI in this build: launching asks the provider
 * for a client token, and then ends the flow as a user who closed the sheet would, with a
 * UserCanceledException; a failed token fetch is reported as it came. Only a test can make it pay:
 * the class com.braintreepayments.api.DropInTestHook exists under src/test alone, and a nonce in
 * its static field "nonce" ends the flow as paid with that nonce.
 */
public class DropInClient {

    private final ClientTokenProvider clientTokenProvider;
    private DropInListener listener;

    public DropInClient(@NonNull Fragment fragment, @NonNull ClientTokenProvider clientTokenProvider) {
        this.clientTokenProvider = clientTokenProvider;
    }

    public DropInClient(@NonNull FragmentActivity activity, @NonNull ClientTokenProvider clientTokenProvider) {
        this.clientTokenProvider = clientTokenProvider;
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    public void launchDropIn(@NonNull DropInRequest dropInRequest) {
        clientTokenProvider.getClientToken(new ClientTokenCallback() {
            @Override
            public void onSuccess(@NonNull String clientToken) {
                String nonce = testNonce();
                if (listener != null && nonce != null) {
                    listener.onDropInSuccess(new DropInResult(new PaymentMethodNonce(nonce), DropInPaymentMethod.VISA, "Visa"));
                } else if (listener != null) {
                    listener.onDropInFailure(new UserCanceledException("User canceled DropIn."));
                }
            }

            @Override
            public void onFailure(@NonNull Exception error) {
                if (listener != null) {
                    listener.onDropInFailure(error);
                }
            }
        });
    }

    private static String testNonce() {
        try {
            return (String) Class.forName("com.braintreepayments.api.DropInTestHook").getField("nonce").get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
