// Stand-in for the Hyphenate customer-service SDK's ChatManager: only what this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The conversations, one per peer id.
 */
public class ChatManager {

    private final Map<String, Conversation> conversations = new HashMap<>();

    ChatManager() {
    }

    public Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
