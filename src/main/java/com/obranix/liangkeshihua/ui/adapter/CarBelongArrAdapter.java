/*
 * The constructor hands BaseQuickAdapter the fixed array as its data, and convert writes each
 * string into the row's tvCarBelong view of item_car_belong_arr.
 */
package com.obranix.liangkeshihua.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;

import java.util.Arrays;

/**
 * Lists the licence-plate province prefix characters, one per row.
 */
public class CarBelongArrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Rows show in exactly this order.
     */
    private String[] carBelongArr = {"京", "津", "沪", "渝", "蒙", "新", "藏", "宁", "桂", "港", "澳", "黑", "吉", "辽", "晋", "冀", "青", "鲁", "豫", "苏", "皖", "浙", "闽", "赣", "湘", "鄂", "粤", "琼", "甘", "陕", "贵", "云", "川"};



    public CarBelongArrAdapter() {
        super(R.layout.item_car_belong_arr);
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing rows
        // through this data throws UnsupportedOperationException.
        setNewData(Arrays.asList(carBelongArr));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvCarBelong,item);
    }
}
