// Stand-in for the Hyphenate customer-service SDK's ContentFactory: only what this app calls.
package com.hyphenate.helpdesk.model;

/**
 * Makes the contents sent along with a chat.
 */
public class ContentFactory {

    public static VisitorInfo createVisitorInfo(Object ignored) {
        return new VisitorInfo();
    }
}
