/*
 * Lists official announcements. initView attaches a CommuniqueAdapter to the recycler. initData
 * then requests one page and hands its rows to that adapter, or toasts the error code when the
 * request fails.
 */
package com.obranix.liangkeshihua.ui.find;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.ui.adapter.CommuniqueAdapter;
import com.obranix.liangkeshihua.utils.ToastUtils;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

/**
 * Announcement list.
 */
public class CommuniqueListActivity extends BaseActivity {

    private CommuniqueAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("官方公告");
        // Must exist before initData runs, because the observer there writes into it.
        adapter = new CommuniqueAdapter();
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Asks for page 1 with 20 rows, and no further page is ever requested here.
        ResourceConvertUtils.convertResource(ApiServiceFac.get().getSystemCommunique(1, 20)).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // A success without data leaves the list unchanged.
                    if (resource.data != null) {
                        adapter.setNewData(resource.data.rows);
                    }
                    break;
                case ERROR:
                    ToastUtils.errMake(ct, resource.errorCode);
                    break;
                // Any status other than success or error is ignored.
                default:
                    break;
            }
        });
    }
}
