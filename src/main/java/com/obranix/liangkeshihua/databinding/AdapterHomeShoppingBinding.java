// Stands in for the class data binding would generate from layout/adapter_home_shopping.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_home_shopping.xml with an id, looked up once from the root.
 */
public class AdapterHomeShoppingBinding extends ViewDataBinding {

    public final TextView homeContent;
    public final TextView homeNum;
    public final TextView homePrice;
    public final ImageView homeIv;

    public AdapterHomeShoppingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        homeContent = root.findViewById(R.id.home_content);
        homeNum = root.findViewById(R.id.home_num);
        homePrice = root.findViewById(R.id.home_price);
        homeIv = root.findViewById(R.id.home_iv);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
