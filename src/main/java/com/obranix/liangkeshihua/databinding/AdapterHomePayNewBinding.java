// Stands in for the class data binding would generate from layout/adapter_home_pay_new.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_home_pay_new.xml with an id, looked up once from the root.
 */
public class AdapterHomePayNewBinding extends LayoutBinding {

    public final TextView homeMonth;
    public final TextView homeMonthPrice;
    public final TextView title;
    public final TextView homeSavePrice;

    public AdapterHomePayNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        homeMonth = root.findViewById(R.id.home_month);
        homeMonthPrice = root.findViewById(R.id.home_month_price);
        title = root.findViewById(R.id.title);
        homeSavePrice = root.findViewById(R.id.home_save_price);
    }
}
