// Stands in for the class data binding would generate from layout/adapter_oil_pay.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_oil_pay.xml with an id, looked up once from the root.
 */
public class AdapterOilPayBinding extends LayoutBinding {

    public final TextView payOut;
    public final TextView payZhekou;
    public final TextView payZhekouDel;
    public final View line;
    public final LinearLayout payBg;
    public final TextView payTag;
    public final TextView riginalDiscount;

    public AdapterOilPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        payOut = root.findViewById(R.id.pay_out);
        payZhekou = root.findViewById(R.id.pay_zhekou);
        payZhekouDel = root.findViewById(R.id.pay_zhekou_del);
        line = root.findViewById(R.id.line);
        payBg = root.findViewById(R.id.pay_bg);
        payTag = root.findViewById(R.id.pay_tag);
        riginalDiscount = root.findViewById(R.id.riginal_discount);
    }
}
