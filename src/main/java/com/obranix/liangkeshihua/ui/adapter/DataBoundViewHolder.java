/*
 * The binding's root view becomes the holder's itemView, so a row can be reached both as itemView
 * and through the binding's typed view fields.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * ViewHolder holding a data-binding of its row.
 */
public class DataBoundViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public DataBoundViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
