// Stand-in for the XDroidMvp library's XFragment: only what this app calls.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that shows getLayoutId() and runs initData once its view exists.
 */
public abstract class XFragment<P extends IPresent> extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract IPresent newP();

    public abstract void initData(Bundle savedInstanceState);
}
