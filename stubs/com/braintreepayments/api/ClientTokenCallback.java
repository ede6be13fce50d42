// Stand-in for Braintree Drop-in's ClientTokenCallback (the drop-in closure is not served here:
// it needs the Cardinal SDK and newer AndroidX than this build links).
package com.braintreepayments.api;

import androidx.annotation.NonNull;

/** Receives the client token that a ClientTokenProvider fetched, or the failure. */
public interface ClientTokenCallback {

    void onSuccess(@NonNull String clientToken);

    void onFailure(@NonNull Exception error);
}
