/*
 * Extends the helpdesk ChatFragment so that, after the base view setup, the title bar background
 * uses the pageTitle colour.
 */
package com.obranix.liangkeshihua.ui.service;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.obranix.liangkeshihua.R;

/**
 * function:环信客服聊天界面
 **/
public class ServiceChatFragment extends ChatFragment {
    @Override
    protected void initView() {
        super.initView();
        titleBar.setBackgroundResource(R.color.pageTitle);
    }
}
