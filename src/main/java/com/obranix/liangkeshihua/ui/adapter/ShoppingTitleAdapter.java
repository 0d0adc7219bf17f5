package com.obranix.liangkeshihua.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranix.liangkeshihua.net.response.GetTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shopping category titles, one text row each. Nothing fills the list yet, so it shows no rows.
 */
public class ShoppingTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<GetTypeResponse> titles = new ArrayList<>();
    /**
     * Set when the adapter is shown on the home page.
     */
    public boolean isHomePage;

    public ShoppingTitleAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(titles.get(position).title);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
