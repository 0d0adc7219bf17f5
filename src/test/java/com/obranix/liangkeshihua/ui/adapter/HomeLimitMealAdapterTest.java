/*
 * Checks that HomeLimitMealAdapter renders the days field of each row's remaining time, both for
 * its first list and after setNewData replaces it with the three meals from PayOilActivityTest. A
 * plain Activity hosts the RecyclerView so rows are really laid out, and Api.await runs the main
 * looper until the text appears. No server is started.
 */
package com.obranix.liangkeshihua.ui.adapter;

import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.text;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.threeLimitMeals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.LimitMealBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeLimitMealAdapterTest {

    @Test
    public void everyRowCountsDownItsCurrentOffer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HomeLimitMealAdapter adapter = new HomeLimitMealAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // remainingTime 190861000 ms is 2 days, 5 h, 1 min and 1 s, so the day field must read 02.
        adapter.setNewData(Collections.singletonList(new Gson().fromJson("{remainingTime:190861000}", LimitMealBean.class)));
        Api.await(() -> list.getChildCount() == 1 && "02".equals(text(list.getChildAt(0), R.id.tv_limit_day)));

        adapter.setNewData(threeLimitMeals());
        Api.await(() -> list.getChildCount() == 3 && "01".equals(text(list.getChildAt(0), R.id.tv_limit_day)));
        // Row 0 was already checked in the wait; row 2 confirms that rows past the first also
        // update.
        assertEquals("01", text(list.getChildAt(2), R.id.tv_limit_day));
    }
}
