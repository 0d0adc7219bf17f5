// Stand-in for the AndroidUtilCode library's ActivityUtils: only what this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities without a context at hand.
 */
public final class ActivityUtils {

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(Utils.getApp(), clz));
    }

    /**
     * Starts from the top activity, or from the application in a new task when there is none.
     */
    public static void startActivity(Intent intent) {
        Activity top = Utils.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }
}
