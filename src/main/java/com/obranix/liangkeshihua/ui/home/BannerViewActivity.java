/*
 * Full-screen picture view that takes its drawable id from the launching intent.
 */
package com.obranix.liangkeshihua.ui.home;

import android.widget.ImageView;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Shows the drawable given in the int "imageId" extra.
 */
public class BannerViewActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_banner_view);
    }

    @Override
    public void initView() {
        ImageView image = findViewById(R.id.bannerImage);
        // A missing "imageId" extra is read as 0 and passed on to the image view as is.
        image.setImageResource(getIntent().getIntExtra("imageId", 0));
    }

    @Override
    public void initData() {

    }
}
