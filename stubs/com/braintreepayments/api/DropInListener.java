// Stand-in for Braintree Drop-in's DropInListener (the drop-in closure is not served here).
package com.braintreepayments.api;

import androidx.annotation.NonNull;

/** Receives the outcome of a drop-in flow. */
public interface DropInListener {

    void onDropInSuccess(@NonNull DropInResult dropInResult);

    void onDropInFailure(@NonNull Exception error);
}
