// Stand-in for the AndroidUtilCode library's BarUtils: only what this app calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

/**
 * Sizes of the system bars.
 */
public final class BarUtils {

    /**
     * The status bar height in pixels, or 0 when the system does not define one.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
