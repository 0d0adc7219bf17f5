package com.obranix.liangkeshihua.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obranix.liangkeshihua.ui.home.WebNewsActivity;

/**
 * Opens a message's link.
 */
public class MessageSkipUtils {

    /**
     * Opens url in WebNewsActivity; an empty url does nothing.
     */
    public static void messageSkil(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(new Intent(activity, WebNewsActivity.class)
                .putExtra("url", url)
                .putExtra("title", "详情"));
    }
}
