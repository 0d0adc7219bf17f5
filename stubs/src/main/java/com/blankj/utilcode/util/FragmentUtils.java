// Stand-in for the AndroidUtilCode library's FragmentUtils: only what this app calls.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions in one call.
 */
public final class FragmentUtils {

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction().add(containerId, add).commit();
    }
}
