// Stand-in for the Hyphenate customer-service SDK's IntentBuilder: only what this app calls.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Builds the Intent that opens a chat screen. The extras are read back by ChatFragment.
 */
public class IntentBuilder {

    private final Context context;
    private String serviceIMNumber;
    private boolean showUserNick;
    private String titleName;
    private Class<?> targetClass;
    private VisitorInfo visitorInfo;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public Intent build() {
        return new Intent(context, targetClass)
                .putExtra("im_service_number", serviceIMNumber)
                .putExtra("show_user_nick", showUserNick)
                .putExtra("title_name", titleName)
                .putExtra("visitor_info", visitorInfo);
    }
}
