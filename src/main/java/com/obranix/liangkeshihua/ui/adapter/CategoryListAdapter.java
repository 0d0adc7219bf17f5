/*
 * List adapter that binds each GetTypeResponse to an adapter_shopping_more_screen row and shows
 * only its title in tv_name.
 */
package com.obranix.liangkeshihua.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.GetTypeResponse;

public class CategoryListAdapter extends BaseQuickAdapter<GetTypeResponse, BaseViewHolder> {
    public CategoryListAdapter() {
        super(R.layout.adapter_shopping_more_screen);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeResponse item) {
        // title is the only field bound, so other fields of the item are not displayed.
        helper.setText(R.id.tv_name, item.title);
    }
}
