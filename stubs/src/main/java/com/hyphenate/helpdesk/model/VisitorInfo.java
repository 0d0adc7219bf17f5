// Stand-in for the Hyphenate customer-service SDK's VisitorInfo: only what this app calls.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/**
 * Who the visitor is; travels to the chat screen as an Intent extra.
 */
public class VisitorInfo implements Serializable {

    private String phone;
    private String name;
    private String nickName;

    VisitorInfo() {
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
