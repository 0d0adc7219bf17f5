/*
 * RecyclerView adapter for home-page meal cards, inflated through data binding from
 * adapter_home_pay_new. upDate replaces the list and redraws all cards, and getItemCount caps the
 * display at the first four meals. Each card shows the months, the monthly price without the ￥
 * sign, the savings and the discounted price. Tapping a card opens PayOilActivity with the meal's
 * id and its monthSspread as price.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.databinding.AdapterHomePayNewBinding;
import com.obranix.liangkeshihua.net.response.GetHomeMealNewResponse;
import com.obranix.liangkeshihua.ui.fragment.PayOilActivity;

import java.util.List;

/**
 * meal的Adapter
 */

public class HomeMealAdapter extends RecyclerView.Adapter<DataBoundViewHolder<AdapterHomePayNewBinding>> {
    private Context context;
    private List<GetHomeMealNewResponse> rows;

    public HomeMealAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list itself is stored, and notifyDataSetChanged rebinds every visible card from
     * it.
     */
    public void upDate(List<GetHomeMealNewResponse> select) {
        this.rows = select;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataBoundViewHolder<AdapterHomePayNewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterHomePayNewBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.adapter_home_pay_new,
                parent,
                false
        );
        return new DataBoundViewHolder<>(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<AdapterHomePayNewBinding> holder, int position) {
        holder.binding.homeMonth.setText(rows.get(position).months);
        // monthly with the ￥ sign removed, for example ￥99 shows as 99.
        holder.binding.homeMonthPrice.setText(rows.get(position).monthly.
                replace("￥", ""));
        holder.binding.title.setText("立省:" + rows.get(position).economyMoney + "元");
        // discount with the text 扣后价 stripped, for example 扣后价88 shows as 88.
        holder.binding.homeSavePrice.setText(rows.get(position).discount.
                replace("扣后价", ""));

        // position is captured at bind time, and rows is read again when the card is tapped.
        holder.itemView.setOnClickListener(v -> {
                    context.startActivity(new Intent(context, PayOilActivity.class)
                            .putExtra("mealId", rows.get(position).id).putExtra("price", rows.get(position).monthSspread));
                }
        );
    }

    @Override
    public int getItemCount() {
        if (rows == null) {
            return 0;
        } else if (rows.size() > 4) {
            return 4;
        } else {
            return rows != null ? rows.size() : 0;
        }
    }
}
