// Stand-in for the Hyphenate customer-service SDK's Callback: only what this app calls.
package com.hyphenate.helpdesk.callback;

/**
 * Result of a chat account call.
 */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
