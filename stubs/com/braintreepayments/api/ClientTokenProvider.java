// Stand-in for Braintree Drop-in's ClientTokenProvider (the drop-in closure is not served here).
package com.braintreepayments.api;

import androidx.annotation.NonNull;

/** Supplies a client token when the drop-in client asks for one. */
public interface ClientTokenProvider {

    void getClientToken(@NonNull ClientTokenCallback callback);
}
