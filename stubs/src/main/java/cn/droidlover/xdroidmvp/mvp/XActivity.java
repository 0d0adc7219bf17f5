// Stand-in for the XDroidMvp library's XActivity: only what this app calls.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that shows getLayoutId() and then runs initData.
 */
public abstract class XActivity<P extends IPresent> extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract IPresent newP();

    public abstract void initData(Bundle savedInstanceState);
}
