/*
 * Coupon picker started for a result. initView builds a row adapter whose tap returns the coupon's
 * id and price as RESULT_OK and closes the screen. initData fetches the meal's coupons through a
 * new MainViewModel. It then filters them against the price extra and shows the ones that remain.
 */
package com.obranix.liangkeshihua.ui.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.utils.ToastUtils;
import com.obranix.liangkeshihua.view.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons for the meal in the "id" extra; a useType "1" coupon is listed only when the "price"
 * extra, the order's total, reaches its conditionValue. A tap returns the coupon's "id" and "price".
 */
public class SelectCouponActivity extends BaseActivity {

    private BaseQuickAdapter<GetCouponNumResponse, BaseViewHolder> adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("选择优惠券");
        // Each row shows the title and the price followed by the yuan sign.
        adapter = new BaseQuickAdapter<GetCouponNumResponse, BaseViewHolder>(R.layout.item_select_row) {
            @Override
            protected void convert(BaseViewHolder helper, GetCouponNumResponse item) {
                helper.setText(R.id.rowName, item.title);
                helper.setText(R.id.rowValue, item.price + "元");
                // The listener is set again on each bind, so a recycled row returns the coupon it
                // currently shows.
                helper.itemView.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("id", item.id)
                            .putExtra("price", item.price));
                    finish();
                });
            }
        };
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The meal id comes from the "id" extra; this screen creates its own MainViewModel.
        new MainViewModel().getCouponNum(getIntent().getStringExtra("id")).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        // The "price" extra must be a whole-number string; Integer.parseInt throws
                        // on a missing value or on text such as "99.5".
                        int price = Integer.parseInt(getIntent().getStringExtra("price"));
                        List<GetCouponNumResponse> coupons = new ArrayList<>();
                        for (GetCouponNumResponse coupon : resource.data) {
                            // Example with price 100: a useType "1" coupon with conditionValue 120
                            // is dropped and one with 100 is kept. A coupon of any other useType,
                            // null included, is kept whatever its conditionValue.
                            if (!"1".equals(coupon.useType) || coupon.conditionValue <= price) {
                                coupons.add(coupon);
                            }
                        }
                        // Replaces the list with the kept coupons only; the list is empty if none
                        // pass.
                        adapter.setNewData(coupons);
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
