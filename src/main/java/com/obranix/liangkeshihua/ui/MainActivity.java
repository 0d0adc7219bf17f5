/*
 * BaseActivity.onCreate drives the steps in order: the container layout is set first, so
 * R.id.container exists when HomeFragment is added, and the intent is checked last.
 */
package com.obranix.liangkeshihua.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.FragmentUtils;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.fragment.HomeFragment;
import com.obranix.liangkeshihua.ui.home.WebNewsActivity;

/**
 * Main screen: shows HomeFragment. A "url" extra from the splash opens that page on top.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_container);
    }

    @Override
    public void initView() {
        FragmentUtils.add(getSupportFragmentManager(), new HomeFragment(), R.id.container);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // A null or empty url opens nothing; a missing title is passed on as null.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(ct, WebNewsActivity.class)
                    .putExtra("url", url)
                    .putExtra("title", getIntent().getStringExtra("title")));
        }
    }
}
