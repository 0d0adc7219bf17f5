// Stands in for the class data binding would generate from layout/adapter_information.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_information.xml with an id, looked up once from the root.
 */
public class AdapterInformationBinding extends ViewDataBinding {

    public final TextView infoContent;
    public final TextView infoTitle;
    public final ImageView infoImage;

    public AdapterInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        infoContent = root.findViewById(R.id.info_content);
        infoTitle = root.findViewById(R.id.info_title);
        infoImage = root.findViewById(R.id.info_image);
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
