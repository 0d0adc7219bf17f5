/*
 * RecyclerView adapter for the home page's limited-time products, bound to adapter_home_shopping.
 * upDate swaps in a new list and redraws all rows. Each row shows the title, sales with a 已售
 * prefix, price with a ￥ prefix and a cover image loaded from the network. Tapping a row opens
 * ShoppingPayActivity with the product id.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.databinding.AdapterHomeShoppingBinding;
import com.obranix.liangkeshihua.net.response.GetLimitSellResponse;
import com.obranix.liangkeshihua.ui.shopping.ShoppingPayActivity;

import java.util.List;

/**
 * 首页限时推荐的商品
 */

public class HomeShoppingAdapter extends RecyclerView.Adapter<DataBoundViewHolder<AdapterHomeShoppingBinding>> {
    /**
     * Null until upDate is first called, and getItemCount treats null as an empty list.
     */
    List<GetLimitSellResponse> data;
    private Context context;

    public HomeShoppingAdapter(Context context) {
        this.context = context;
    }

    public void upDate(List<GetLimitSellResponse> select) {
        this.data = select;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataBoundViewHolder<AdapterHomeShoppingBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the click handler uses the context passed to
        // the constructor.
        AdapterHomeShoppingBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_home_shopping,
                parent,
                false
        );
        return new DataBoundViewHolder<>(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<AdapterHomeShoppingBinding> holder, int position) {
        holder.binding.homeContent.setText(data.get(position).title);
        // For example, sales 12 shows as 已售12 and price 9.9 shows as ￥9.9.
        holder.binding.homeNum.setText(String.format("已售%s", data.get(position).sales));
        holder.binding.homePrice.setText(String.format("￥%s", data.get(position).price));
        ILFactory.INSTANCE.getLoader().loadNet(holder.binding.homeIv, data.get(position).cover);
        // The listener captures this bind's position and reads the product id when tapped.
        holder.itemView.setOnClickListener(v -> {
                    context.startActivity(new Intent(context, ShoppingPayActivity.class)
                            .putExtra("id", data.get(position).id));
                }
        );
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
