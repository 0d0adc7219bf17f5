/*
 * Goods detail screen. initView sets the title. initData loads the goods named by the "id" extra
 * through GetShoppingDetailsRepo. On success it writes the title, price, content and cover into
 * their views; on failure it toasts the error code.
 */
package com.obranix.liangkeshihua.ui.shopping;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.repo.GetShoppingDetailsRepo;
import com.obranix.liangkeshihua.net.response.GetShoppingDetailsResponse;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.utils.ToastUtils;

/**
 * Goods of the "id" extra: title, price, content and cover.
 */
public class ShoppingPayActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping_pay);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("商品详情");
    }

    @Override
    public void initData() {
        // The "id" extra identifies the goods; the observer is bound to this activity.
        GetShoppingDetailsRepo.newInstance().getShoppingDetails(getIntent().getStringExtra("id")).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // The views are looked up only once data has arrived.
                    GetShoppingDetailsResponse data = resource.data;
                    // With no data the views keep their layout defaults.
                    if (data != null) {
                        ((TextView) findViewById(R.id.goodsTitle)).setText(data.title);
                        ((TextView) findViewById(R.id.goodsPrice)).setText(String.format("￥%s", data.price));
                        ((TextView) findViewById(R.id.goodsContent)).setText(data.content);
                        // The price above is shown after a yuan sign, e.g. "￥12". The cover is
                        // loaded through Glide tied to this activity.
                        Glide.with(this).load(data.cover).into((ImageView) findViewById(R.id.goodsCover));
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
