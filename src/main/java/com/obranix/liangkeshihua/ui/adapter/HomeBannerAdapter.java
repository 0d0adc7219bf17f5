/*
 * Binds home banner rows to item_home_banner views. Each row's cover is loaded into the image view
 * with Glide, its title and describe fill two text views, and a tap opens one of three screens
 * chosen by the row's link. getItemCount caps how many rows the list shows at two.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.IndexResponse;
import com.obranix.liangkeshihua.ui.home.BannerShareActivity;
import com.obranix.liangkeshihua.ui.home.BannerViewActivity;
import com.obranix.liangkeshihua.ui.home.WebNewsActivity;

/**
 * function:首页轮播条目
 **/
public class HomeBannerAdapter extends BaseQuickAdapter<IndexResponse.Rows, BaseViewHolder> {

    public HomeBannerAdapter(){
        super(R.layout.item_home_banner);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndexResponse.Rows item) {
        ImageView imageView=holder.getView(R.id.itemHomeBannerAdvert);
        Glide.with(mContext).load(item.cover).into(imageView);
        holder.setText(R.id.itemHomeBannerTitle,item.title);
        holder.setText(R.id.itemHomeBannerContent,item.describe);
        holder.itemView.setOnClickListener(view -> {
            // A link of "share" opens the share screen and "security" opens the image viewer with
            // the banner_long drawable. Any other value, null included, is sent as the url to the
            // web screen titled 详情.
            if ("share".equals(item.link)) {
                mContext.startActivity(new Intent(mContext, BannerShareActivity.class));
            } else if ("security".equals(item.link)) {
                mContext.startActivity(new Intent(mContext, BannerViewActivity.class).putExtra("imageId", R.drawable.banner_long));
            } else {
                mContext.startActivity(new Intent(mContext, WebNewsActivity.class).putExtra("url", item.link)
                        .putExtra("title", "详情"));
            }
        });
    }
    //最多显示2个
    @Override
    public int getItemCount() {
        // With five rows this returns 2, so only the first two rows are bound. The data list
        // itself keeps all five; only the reported count is capped.
        if (super.getItemCount()>2){
            return 2;
        }
        return super.getItemCount();
    }
}
