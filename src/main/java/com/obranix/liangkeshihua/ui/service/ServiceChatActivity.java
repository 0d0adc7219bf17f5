/*
 * Container screen that puts a chat fragment into its layout and passes the launching intent's
 * extras on as the fragment's arguments.
 */
package com.obranix.liangkeshihua.ui.service;

import com.blankj.utilcode.util.FragmentUtils;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Hosts the customer-service chat; the chat settings come in the intent's extras.
 */
public class ServiceChatActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_container);
    }

    @Override
    public void initView() {
        ServiceChatFragment fragment = new ServiceChatFragment();
        // All extras go through unchanged; an intent without extras leaves the arguments null.
        fragment.setArguments(getIntent().getExtras());
        // Adds the fragment into the container view of the inflated layout.
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.container);
    }

    @Override
    public void initData() {

    }
}
