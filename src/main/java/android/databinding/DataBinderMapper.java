// Stands in for the layout-to-binding mapper that data binding would generate for the app.
package android.databinding;

import android.view.View;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.databinding.ActivityWelcomeBinding;
import com.obranix.liangkeshihua.databinding.AdapterHomePayNewBinding;
import com.obranix.liangkeshihua.databinding.AdapterHomeShoppingBinding;
import com.obranix.liangkeshihua.databinding.AdapterInformationBinding;
import com.obranix.liangkeshihua.databinding.AdapterOilPayBinding;

/**
 * Tells DataBindingUtil which binding class belongs to each bound layout.
 */
public class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding reads it.
     */
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_welcome:
                return new ActivityWelcomeBinding(bindingComponent, view);
            case R.layout.adapter_home_pay_new:
                return new AdapterHomePayNewBinding(bindingComponent, view);
            case R.layout.adapter_home_shopping:
                return new AdapterHomeShoppingBinding(bindingComponent, view);
            case R.layout.adapter_information:
                return new AdapterInformationBinding(bindingComponent, view);
            case R.layout.adapter_oil_pay:
                return new AdapterOilPayBinding(bindingComponent, view);
            default:
                return null;
        }
    }

    /**
     * No bound layout has several roots (merge).
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Bound views carry no data-binding layout tags.
     */
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * The layouts declare no variables.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
