// Stand-in for the Hyphenate customer-service SDK's UIProvider: only what this app calls.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

/**
 * Entry point of the chat screens.
 */
public class UIProvider {

    private static final UIProvider instance = new UIProvider();

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return instance;
    }

    /**
     * The stand-in's chat screen needs no setup.
     */
    public void init(Context context) {
    }
}
