/*
 * Applies PayOilActivityTest's meal and coupon rules to MealOilActivity, whose pay button finishes
 * with RESULT_OK and hands back the chosen meal, amount and coupon as extras. It reuses
 * PayOilActivityTest's static helpers, so the same taps give the same badges, summaries and coupon
 * counts as on that screen. open waits for the ten meal rows, and handedBack taps pay and reads
 * the result extras in a fixed order for one list comparison.
 */
package com.obranix.liangkeshihua.ui.home;

import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.assertBadges;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.awaitText;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.clearThenTypeAmount;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.click;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.meal;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.pick;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.summary;
import static com.obranix.liangkeshihua.ui.fragment.PayOilActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.pay.SelectCouponActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MealOilActivityTest {

    @BeforeClass
    public static void server() {
        Api.start();
    }

    /**
     * Builds the screen without extras and waits for all ten meal rows, since the tests index rows
     * directly.
     */
    private static MealOilActivity open() {
        MealOilActivity a = Robolectric.buildActivity(MealOilActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.payRecycler);
        Api.await(() -> list.getChildCount() == 10);
        return a;
    }

    /** The extras "pay" hands back, in the order money, month, allPrice, savePrice, id, couponId, mActivityTag. */
    private static List<String> handedBack(Activity a) {
        // Pay must finish with RESULT_OK; every extra is read as a String, so a missing one comes
        // back null.
        click(a, R.id.pay, 1);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        return Arrays.asList(back.getStringExtra("money"), back.getStringExtra("month"), back.getStringExtra("allPrice"),
                back.getStringExtra("savePrice"), back.getStringExtra("id"), back.getStringExtra("couponId"),
                back.getStringExtra("mActivityTag"));
    }

    @Test
    public void mealAmountAndCouponChoiceIsHandedBack() {
        Api.login();
        MealOilActivity a = open();
        assertBadges(a);
        awaitText(a, R.id.payCouponNum, "2张");
        // Same defaults as PayOilActivity: first meal, 500 for 3 months, 1500 less 75.
        summary(a, "500", "3个月", "¥1425.0", "(省75.0)");
        click(a, R.id.payAdd, 1);
        // One step up: 600 × 3 = 1800, less 90, gives ¥1710.0.
        summary(a, "600", "3个月", "¥1710.0", "(省90.0)");
        click(a, R.id.payCouponLayout, 1);
        // The picker gets the undiscounted 1800.
        assertEquals("1800", shadowOf(a).peekNextStartedActivity().getStringExtra("price"));
        pick(a, SelectCouponActivity.class, 0);
        // A 20-off coupon: 1710 − 20 = ¥1690.0, and the saving becomes 90 + 20 = 110.
        awaitText(a, R.id.payAllPrice, "¥1690.0");
        assertEquals("20元", text(a, R.id.payCouponNum));
        // month comes back as a bare count, couponId is the picked coupon and mActivityTag is the
        // meal's tag.
        assertEquals(Arrays.asList("600", "3", "¥1690.0", "(省110.0)", "m1", "cp1", "1"), handedBack(a));
    }

    @Test
    public void switchingAndSteppingRecountCoupons() {
        Api.login();
        MealOilActivity a = open();
        awaitText(a, R.id.payCouponNum, "2张");
        meal(a, 9);
        assertEquals("1张", text(a, R.id.payCouponNum)); // 500 x 2: total 1000 only
        meal(a, 1);
        summary(a, "500", "6个月", "¥2760.0", "(省240.0)");
        assertEquals("4张", text(a, R.id.payCouponNum));
        click(a, R.id.payDel, 4);
        // Four steps down to 100 on 6 months: 600 less 48 gives ¥552.0.
        summary(a, "100", "6个月", "¥552.0", "(省48.0)");
        assertEquals("1张", text(a, R.id.payCouponNum)); // months only
        click(a, R.id.payDel, 1);
        assertEquals("最少充值100元", ShadowToast.getTextOfLatestToast());
        meal(a, 2);
        assertEquals("0张", text(a, R.id.payCouponNum)); // couponFlag N
        click(a, R.id.payCouponLayout, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        meal(a, 7); // tag 7: fixed 100 a month, 10 off
        click(a, R.id.payAdd, 1);
        summary(a, "100", "1个月", "¥85.0", "(省15.0)");
    }

    @Test
    public void typedAmountIsPricedAndAClearedFieldKeepsTheLast() {
        Api.login();
        MealOilActivity a = open();
        awaitText(a, R.id.payCouponNum, "2张");
        clearThenTypeAmount(a);
        // No coupon was picked, so couponId is empty; row 1 is meal m2 with tag 2.
        assertEquals(Arrays.asList("100", "6", "¥552.0", "(省48.0)", "m2", "", "2"), handedBack(a));
    }

    @Test
    public void limitedMealSelectsTagSixMealWithFixedAmount() {
        MealOilActivity a = open();
        RecyclerView limits = a.findViewById(R.id.rvLimitMeal);
        Api.await(() -> limits.getChildCount() == 2);
        // The second limited meal is the ended one; tapping it selects m7 (tag 6) with a fixed 300
        // that the add step does not change.
        limits.getChildAt(1).performClick();
        click(a, R.id.payAdd, 1);
        summary(a, "300", "3个月", "¥790.0", "(省110.0)");
        assertEquals(Arrays.asList("300", "3", "¥790.0", "(省110.0)", "m7", "", "6"), handedBack(a));
    }

    @Test
    public void payRefusesWithoutMealOrWhenSoldOut() throws Exception {
        Api.login();
        // Offline, so no meals load; the finally turns the network back on even if an assertion
        // throws.
        Api.offline(true);
        try {
            MealOilActivity a = Robolectric.buildActivity(MealOilActivity.class).setup().get();
            Api.await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            click(a, R.id.payCouponLayout, 1);
            assertNull(shadowOf(a).getNextStartedActivity());
            // With no meal, pay is refused with a choose-a-meal toast and the screen stays open.
            click(a, R.id.pay, 1);
            assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
        } finally {
            Api.offline(false);
        }
        MealOilActivity a = open();
        meal(a, 8); // tag 6, none left
        click(a, R.id.pay, 1);
        assertEquals("当前套餐已售罄", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
