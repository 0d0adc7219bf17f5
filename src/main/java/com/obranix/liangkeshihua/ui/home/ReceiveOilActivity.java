/*
 * Screen for receiving a card that only sets its toolbar title over the shared title layout.
 */
package com.obranix.liangkeshihua.ui.home;

import android.support.v7.widget.Toolbar;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Screen for receiving a fuel card.
 */
public class ReceiveOilActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_title);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("领取油卡");
    }

    /**
     * Left empty because this screen has nothing to load.
     */
    @Override
    public void initData() {

    }
}
