// Stand-in for the AndroidUtilCode library's ToastUtils: only what this app calls.
package com.blankj.utilcode.util;

import android.widget.Toast;

/**
 * Toasts without a context at hand.
 */
public final class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
