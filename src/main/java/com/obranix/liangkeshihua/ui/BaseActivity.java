package com.obranix.liangkeshihua.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for the app's screens: onCreate runs setContentLayout, initView and initData in that order.
 * The toolbar's up arrow closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context ct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ct = this;
        setContentLayout();
        initView();
        initData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public abstract void setContentLayout();

    public abstract void initView();

    public abstract void initData();
}
