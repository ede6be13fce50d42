package com.obvovik.core.base;

/**
 * Implemented by applications that can start chat functionality.
 */
public interface ZendeskApplication {

    /**
     * Function to initialise the chat.
     */
    void initChat();

}
