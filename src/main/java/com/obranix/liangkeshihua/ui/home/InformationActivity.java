/*
 * News list. initView builds an InformationAdapter with the context. initData loads the first page
 * through HomeNewsRepo and pushes its rows into the adapter, toasting the error code on failure.
 */
package com.obranix.liangkeshihua.ui.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.repo.HomeNewsRepo;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.ui.adapter.InformationAdapter;
import com.obranix.liangkeshihua.utils.ToastUtils;

/**
 * News list.
 */
public class InformationActivity extends BaseActivity {

    private InformationAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("新闻资讯");
        // Created before initData runs, because the observer there updates it.
        adapter = new InformationAdapter(ct);
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only page 1 with 20 entries is requested. The observer is bound to this activity's
        // lifecycle.
        HomeNewsRepo.newInstance().getNews(1, 20).observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        // Skipped when a success carries no data, so the old rows stay.
                        adapter.upDate(resource.data.rows);
                    }
                    break;
                case ERROR:
                    ToastUtils.errMake(ct, resource.errorCode);
                    break;
                default:
                    break;
            }
        });
    }
}
