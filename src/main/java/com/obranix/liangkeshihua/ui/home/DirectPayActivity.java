/*
 * Top-up screen that so far only shows a titled toolbar over the shared title layout.
 */
package com.obranix.liangkeshihua.ui.home;

import android.support.v7.widget.Toolbar;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Direct card top-up screen.
 */
public class DirectPayActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_title);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("油卡直充");
    }

    /**
     * Left empty because this screen fetches nothing.
     */
    @Override
    public void initData() {

    }
}
