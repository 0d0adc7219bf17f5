/*
 * RecyclerView adapter for home-page news items, bound to adapter_information. upDate replaces the
 * list and refreshes all rows. Each row shows the title, the content rendered from HTML and a
 * cover image loaded from the network. Tapping a row opens WebNewsActivity with the row's url and
 * a fixed news-detail title.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.databinding.AdapterInformationBinding;
import com.obranix.liangkeshihua.net.response.HomeNewsResponse;
import com.obranix.liangkeshihua.ui.home.WebNewsActivity;

import java.util.List;

/**
 * 首页新闻资讯
 */

public class InformationAdapter extends RecyclerView.Adapter<DataBoundViewHolder<AdapterInformationBinding>> {

    private Context context;
    /**
     * Null until upDate runs. Until then getItemCount reports zero, so no row is bound.
     */
    private List<HomeNewsResponse.Rows> rows;

    public InformationAdapter(Context context) {
        this.context = context;
    }

    public void upDate(List<HomeNewsResponse.Rows> select) {
        this.rows = select;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataBoundViewHolder<AdapterInformationBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so that context must
        // be non-null.
        AdapterInformationBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.adapter_information,
                parent,
                false
        );
        return new DataBoundViewHolder<>(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<AdapterInformationBinding> holder, int position) {

        // Content is parsed as HTML only when it is non-empty, and cleared otherwise.
        if (!TextUtils.isEmpty(rows.get(position).content)) {
            holder.binding.infoContent.setText(Html.fromHtml(rows.get(position).content));
        } else {
            holder.binding.infoContent.setText("");
        }
        holder.binding.infoTitle.setText(rows.get(position).title);
        // The cover is requested again on every bind, including when a recycled view is reused.
        ILFactory.INSTANCE.getLoader().loadNet(holder.binding.infoImage, rows.get(position).cover);

        // position is captured at bind time, and rows is read again on tap, so the url comes from
        // whatever list is current at that index.
        holder.itemView.setOnClickListener(v ->
                {
                    Intent intent = new Intent(context, WebNewsActivity.class);
                    intent.putExtra("title", "新闻详情");
                    intent.putExtra("url", rows.get(position).url);
                    context.startActivity(intent);
                }
        );
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }
}
