/*
 * Base fragment that stores the Activity passed to onAttach in mActivity so subclasses can use it.
 */
package com.obranix.liangkeshihua.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

}
