/*
 * Screen that only sets up a toolbar title over the shared title layout and loads nothing.
 */
package com.obranix.liangkeshihua.ui.find;

import android.support.v7.widget.Toolbar;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Activities screen.
 */
public class ActiveListActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_title);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("精彩活动");
    }

    /**
     * Left empty because this screen has no data to fetch.
     */
    @Override
    public void initData() {

    }
}
