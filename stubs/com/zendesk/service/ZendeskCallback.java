// Stand-in for the Zendesk SDK's ZendeskCallback (Zendesk chat is not served here).
package com.zendesk.service;

/** Told when a chat SDK call has been carried out. */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);
}
