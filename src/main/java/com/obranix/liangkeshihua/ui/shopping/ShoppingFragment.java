/*
 * Shopping tab that inflates its list, attaches a CategoryListAdapter, and fills it with the
 * categories from GetTypeRepo, toasting the error code when loading fails.
 */
package com.obranix.liangkeshihua.ui.shopping;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.repo.GetTypeRepo;
import com.obranix.liangkeshihua.ui.BaseFragment;
import com.obranix.liangkeshihua.ui.adapter.CategoryListAdapter;
import com.obranix.liangkeshihua.utils.ToastUtils;

/**
 * Shopping categories.
 */
public class ShoppingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping, container, false);
        // A local adapter is enough, since only the observer below writes to it.
        CategoryListAdapter adapter = new CategoryListAdapter();
        ((RecyclerView) view.findViewById(R.id.recycler)).setAdapter(adapter);
        // Each onCreateView call builds a new adapter and a new observation, bound to the fragment
        // as lifecycle owner.
        GetTypeRepo.newInstance().getShoppingType().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // A success without data leaves the list empty.
                    if (resource.data != null) {
                        adapter.setNewData(resource.data);
                    }
                    break;
                case ERROR:
                    // The host activity is used as the toast context.
                    ToastUtils.errMake(mActivity, resource.errorCode);
                    break;
                default:
                    break;
            }
        });
        return view;
    }
}
