// Stand-in for the Hyphenate customer-service SDK's Conversation: only what this app calls.
package com.hyphenate.chat;

/**
 * A chat with one peer. Without the service no message ever arrives, so none is unread.
 */
public class Conversation {

    Conversation() {
    }

    public int unreadMessagesCount() {
        return 0;
    }
}
