/*
 * Shows a swipeable guide with one full-screen image page for each drawable in guideRes. initView
 * inflates all pages up front and hands them to an inner PagerAdapter, which fills in each image
 * as its page is created. Tapping the image on the last page sets the first_enter preference to
 * false, opens MainActivity and closes the guide. Taps on earlier pages do nothing.
 */
package com.obranix.liangkeshihua.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obranix.liangkeshihua.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    public static final int[] guideRes = new int[]{R.drawable.ic_guide_1,
            R.drawable.ic_guide_2};


    private ViewPager vp;
    private List<View> viewList;
    /**
     * Derived from guideRes, so adding a drawable there also adds a page.
     */
    public static final int PAGE_SIZE = guideRes.length;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        viewList = new ArrayList<>();
        View view;
        // Each page gets its own inflated view up front, so the adapter can add and remove the
        // same instance by position.
        for (int i = 0; i < PAGE_SIZE; i++) {
            view = View.inflate(this, R.layout.activity_guide_item, null);
            viewList.add(view);
        }
        vp = findViewById(R.id.viewpager);
        vp.setAdapter(new GuidePageAdapter());
    }

    @Override
    public void initData() {

    }

    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The cached view is reused, and its image and click listener are set again each time
            // the page is instantiated.
            View view = viewList.get(position);
            ImageView img = view.findViewById(R.id.imgGuide);
            img.setImageResource(guideRes[position]);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured by instantiateItem, so with two pages only a
                    // tap on page 1 goes on.
                    if (position != getCount() - 1) {
                        return;
                    }
                    //保存已进入过app标志
                    SPUtils.getInstance().put("first_enter", false);
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view for this position, which is the same instance
            // instantiateItem returned as the object.
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, matching the view that instantiateItem returns.
            return view == object;
        }
    }
}
