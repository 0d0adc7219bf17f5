// Stands in for the class data binding would generate from layout/activity_welcome.xml.
package com.obranix.liangkeshihua.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Views of layout/activity_welcome.xml with an id, looked up once from the root.
 */
public class ActivityWelcomeBinding extends LayoutBinding {

    public final TextView timeWe;
    public final ImageView imgWelcome;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        timeWe = root.findViewById(R.id.time_we);
        imgWelcome = root.findViewById(R.id.img_welcome);
    }
}
