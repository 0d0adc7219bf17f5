/*
 * Reads strings from the app's default SharedPreferences and decides whether the user is logged
 * in.
 */
package com.obranix.liangkeshihua.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obranix.liangkeshihua.net.Constants;

/**
 * Reads the app's default SharedPreferences.
 */
public class SharedPreferencesUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    /**
     * Logged in means a saved, non-empty token.
     */
    public static boolean isLogin() {
        // Uses the application context from Utils.getApp(), so callers pass no context. An absent
        // or empty token counts as logged out.
        return !TextUtils.isEmpty(getString(Utils.getApp(), Constants.USER_TOKEN, ""));
    }
}
