package com.braintreepayments.api;

/**
 * Test-only switch of the Braintree drop-in stand-in (stubs/com/braintreepayments/api/DropInClient):
 * while a test sets a nonce here, a launched drop-in ends as paid with it. The class lives under
 * src/test alone, so no main code path can set it.
 */
public final class DropInTestHook {

    public static String nonce;

    private DropInTestHook() {
    }
}
