// Stands in for the class data binding would generate from layout/adapter_information.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/adapter_information.xml with an id, looked up once from the root.
 */
public class AdapterInformationBinding extends LayoutBinding {

    public final TextView infoContent;
    public final TextView infoTitle;
    public final ImageView infoImage;

    public AdapterInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        infoContent = root.findViewById(R.id.info_content);
        infoTitle = root.findViewById(R.id.info_title);
        infoImage = root.findViewById(R.id.info_image);
    }
}
