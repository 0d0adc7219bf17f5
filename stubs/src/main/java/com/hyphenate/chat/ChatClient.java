// Stand-in for the Hyphenate customer-service SDK's ChatClient: only what this app calls.
// It keeps its accounts in memory and talks to no server.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat account: registration, login and the conversations of the logged-in user.
 */
public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    /** Registered passwords by user name. */
    private final Map<String, String> users = new HashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * Nothing to set up without a server; always succeeds.
     */
    public boolean init(Context context, Options options) {
        return true;
    }

    /**
     * Registers the user, or reports an error if the name is taken.
     */
    public void register(String user, String pwd, Callback callback) {
        if (users.containsKey(user)) {
            callback.onError(203, "user already exist");
            return;
        }
        users.put(user, pwd);
        callback.onSuccess();
    }

    /**
     * Logs in a registered user whose password matches.
     */
    public void login(String user, String pwd, Callback callback) {
        if (!pwd.equals(users.get(user))) {
            callback.onError(202, "invalid user or password");
            return;
        }
        currentUser = user;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /**
     * The app's key and tenant for the service.
     */
    public static class Options {
        private String appkey;
        private String tenantId;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }
}
