// Stands in for the class data binding would generate from layout/adapter_home_pay_new.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_home_pay_new.xml with an id, looked up once from the root.
 */
public class AdapterHomePayNewBinding extends ViewDataBinding {

    public final TextView homeMonth;
    public final TextView homeMonthPrice;
    public final TextView title;
    public final TextView homeSavePrice;

    public AdapterHomePayNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        homeMonth = root.findViewById(R.id.home_month);
        homeMonthPrice = root.findViewById(R.id.home_month_price);
        title = root.findViewById(R.id.title);
        homeSavePrice = root.findViewById(R.id.home_save_price);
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
