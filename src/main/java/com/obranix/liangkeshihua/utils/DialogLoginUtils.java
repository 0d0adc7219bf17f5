/*
 * Asks a guest whether to log in and opens the login screen if they agree.
 */
package com.obranix.liangkeshihua.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.obranix.liangkeshihua.ui.login.LoginTypeSelectActivity;

/**
 * Asks a guest to log in.
 */
public class DialogLoginUtils {

    /**
     * Not static, so callers need an instance. The negative button has no listener and simply
     * dismisses the dialog.
     */
    public void dialogLogin(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("您还未登录，是否去登录?")
                .setPositiveButton("去登录", (dialog, which) ->
                        activity.startActivity(new Intent(activity, LoginTypeSelectActivity.class)))
                .setNegativeButton("取消", null)
                .show();
    }
}
