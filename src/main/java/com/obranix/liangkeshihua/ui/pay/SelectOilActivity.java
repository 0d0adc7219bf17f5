/*
 * Fuel card picker started for a result. initView builds a row adapter showing each card's company
 * label and number. A tap on a row returns the card's id, type and number as RESULT_OK and
 * finishes. initData loads the cards through a new MainViewModel and fills the adapter.
 */
package com.obranix.liangkeshihua.ui.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.UserCardResponse;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.utils.ToastUtils;
import com.obranix.liangkeshihua.view.MainViewModel;

/**
 * The user's fuel cards; a tap returns the card's "id", "type" and "num" (card number).
 */
public class SelectOilActivity extends BaseActivity {

    private BaseQuickAdapter<UserCardResponse.Rows, BaseViewHolder> adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("选择油卡");
        adapter = new BaseQuickAdapter<UserCardResponse.Rows, BaseViewHolder>(R.layout.item_select_row) {
            @Override
            protected void convert(BaseViewHolder helper, UserCardResponse.Rows item) {
                // Type "0" gets the first company label, and any other type, null included, gets
                // the second.
                helper.setText(R.id.rowName, "0".equals(item.type) ? "中国石化" : "中国石油");
                helper.setText(R.id.rowValue, item.cardNo);
                helper.itemView.setOnClickListener(v -> {
                    // Callers read the extras "id", "type" and "num"; "num" holds the card number.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("id", item.id)
                            .putExtra("type", item.type)
                            .putExtra("num", item.cardNo));
                    finish();
                });
            }
        };
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Requests page 1 with a page size of 100, and no later page is ever asked for.
        new MainViewModel().getUserCard(1, 100).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // A success without data keeps the current list.
                    if (resource.data != null) {
                        adapter.setNewData(resource.data.rows);
                    }
                    break;
                case ERROR:
                    ToastUtils.errMake(ct, resource.errorCode);
                    break;
                default:
                    break;
            }
        });
    }
}
