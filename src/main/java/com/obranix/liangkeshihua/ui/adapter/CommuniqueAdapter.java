/*
 * Binds announcement rows to item_communique views, showing each row's title and its content
 * rendered from HTML. Tapping a row opens WebNewsActivity with that row's url and a fixed title.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.SystemCommuniqueResponse;
import com.obranix.liangkeshihua.ui.home.WebNewsActivity;

public class CommuniqueAdapter extends BaseQuickAdapter<SystemCommuniqueResponse.Rows, BaseViewHolder> {

    public CommuniqueAdapter() {
        super(R.layout.item_communique);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemCommuniqueResponse.Rows item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // Content is parsed as HTML only when it is non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
        } else {
            helper.setText(R.id.tvContent, "");
        }
        // The listener is set again on every bind so that a recycled view always opens the row it
        // currently shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebNewsActivity.class);
            // The title extra is a fixed string, and only url varies by row.
            intent.putExtra("title", "公告详情");
            intent.putExtra("url", item.getUrl());
            ActivityUtils.startActivity(intent);
        });
    }
}
