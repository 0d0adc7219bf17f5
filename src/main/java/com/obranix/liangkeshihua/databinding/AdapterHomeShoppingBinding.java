// Stands in for the class data binding would generate from layout/adapter_home_shopping.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_home_shopping.xml with an id, looked up once from the root.
 */
public class AdapterHomeShoppingBinding extends LayoutBinding {

    public final TextView homeContent;
    public final TextView homeNum;
    public final TextView homePrice;
    public final ImageView homeIv;

    public AdapterHomeShoppingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        homeContent = root.findViewById(R.id.home_content);
        homeNum = root.findViewById(R.id.home_num);
        homePrice = root.findViewById(R.id.home_price);
        homeIv = root.findViewById(R.id.home_iv);
    }
}
