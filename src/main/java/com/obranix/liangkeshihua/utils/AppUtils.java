/*
 * Checks whether any installed app handles the alipays scheme.
 */
package com.obranix.liangkeshihua.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {

    /**
     * Whether an app (Alipay) handles the alipays: scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // resolveActivity returns null when no installed activity accepts the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
