// Stand-in for Braintree Drop-in's DropInResult (the drop-in closure is not served here).
package com.braintreepayments.api;

/** The outcome of a drop-in flow; this build has no payment UI, so none is ever filled. */
public class DropInResult {
}
