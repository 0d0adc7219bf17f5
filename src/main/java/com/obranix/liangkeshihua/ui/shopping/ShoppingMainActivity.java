/*
 * Shows ShoppingFragment in layoutContgent below a toolbar that serves as the action bar with an
 * up button. initView needs the layout from setContentLayout already set, or the toolbar lookup
 * finds nothing.
 */
package com.obranix.liangkeshihua.ui.shopping;

import android.support.v7.widget.Toolbar;

import com.blankj.utilcode.util.FragmentUtils;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * function:商城界面
 **/
public class ShoppingMainActivity extends BaseActivity {
    private Toolbar toolbar;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping_main);
    }

    @Override
    public void initView() {
        // The toolbar id comes from the xdroidmvp library's R class, so activity_shopping_main
        // must contain a view with that id.
        toolbar=findViewById(cn.droidlover.xdroidmvp.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ShoppingFragment shoppingFragment=new ShoppingFragment();
        // Each run of initView adds a new ShoppingFragment to the container.
        FragmentUtils.add(getSupportFragmentManager(),shoppingFragment,R.id.layoutContgent);
    }

    @Override
    public void initData() {

    }
}
