/*
 * Order detail screen that shows the order number and a paid or unpaid label, both taken from
 * intent extras.
 */
package com.obranix.liangkeshihua.ui.user;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Order of the "id" extra and its state: "type" 2 is unpaid.
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * A "type" of 2 shows unpaid. Any other value, including a missing extra read as 0, shows
     * paid.
     */
    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("订单详情");
        ((TextView) findViewById(R.id.orderId)).setText("订单号：" + getIntent().getStringExtra("id"));
        ((TextView) findViewById(R.id.orderState)).setText(getIntent().getIntExtra("type", 0) == 2 ? "待支付" : "已支付");
    }

    @Override
    public void initData() {

    }
}
