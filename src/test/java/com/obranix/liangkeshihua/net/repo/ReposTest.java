/*
 * Runs repositories against the local node server that Api starts and checks two things for each
 * call. The Resource stream must be exactly LOADING and then one final value. That final value
 * must carry the server file's data or its error code. The single test's steps depend on login
 * state in order: the coupon call is refused with 401 until Api.login saves a token, and the order
 * calls after it run with the saved token removed.
 */
package com.obranix.liangkeshihua.net.repo;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.common.Status;
import com.obranix.liangkeshihua.net.Constants;
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse;
import com.obranix.liangkeshihua.net.response.GetTypeResponse;
import com.obranix.liangkeshihua.net.response.OrderListResponse;
import com.obranix.liangkeshihua.net.response.PayMealResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReposTest {

    @BeforeClass
    public static void server() {
        Api.start();
    }

    /** Observes until the call ends; checks LOADING came first and returns the final Resource. */
    private static <T> Resource<T> result(LiveData<Resource<T>> live) {
        List<Resource<T>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        // Reads the last value seen, so it relies on observeForever delivering the LOADING value
        // at once; it stops at the first value that is not LOADING.
        Api.await(() -> seen.get(seen.size() - 1).status != Status.LOADING);
        // Exactly two values: a repository that emitted an extra LOADING or a second result would
        // fail here.
        assertEquals(2, seen.size());
        assertEquals(Status.LOADING, seen.get(0).status);
        return seen.get(1);
    }

    @Test
    public void reposDeliverLoadingThenTheServersData() {
        List<String> titles = new ArrayList<>();
        for (GetTypeResponse type : result(GetTypeRepo.newInstance().getShoppingType()).data) {
            titles.add(type.title);
        }
        assertEquals(Arrays.asList("汽车用品", "生活家居"), titles);

        List<String> ids = new ArrayList<>();
        // Page 2 of size 3 on the test server is rows four to six, hence m4 to m6.
        for (PayMealResponse.Rows meal : result(GetPhoneMealRepo.newInstance().getPhoneMeal(2, 3)).data.rows) {
            ids.add(meal.id);
        }
        assertEquals(Arrays.asList("m4", "m5", "m6"), ids);

        Resource<List<GetCouponNumResponse>> denied = result(GetPhoneCouponNumRepo.newInstance().getPhoneCouponNum("m1"));
        assertEquals(Status.ERROR, denied.status);
        assertEquals(401, denied.errorCode);
        // Api.login saves the token in the default preferences, and that turns the next coupon
        // request from 401 into SUCCESS.
        Api.login();
        Resource<List<GetCouponNumResponse>> coupons = result(GetPhoneCouponNumRepo.newInstance().getPhoneCouponNum("m1"));
        assertEquals(Status.SUCCESS, coupons.status);
        assertEquals("满1000元减20元", coupons.data.get(0).title);
        assertEquals(5, coupons.data.size());

        // Type 1 orders carry the token as a parameter: it works without the saved one.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String token = prefs.getString(Constants.USER_TOKEN, null);
        // With the saved token removed, the type-1 order call can only authenticate through its
        // token argument: the real token succeeds and "bad" gives 401.
        prefs.edit().remove(Constants.USER_TOKEN).commit();

        Resource<List<OrderListResponse>> orders = result(GetShoppingOrdersRepo.newInstance().getShoppingOrders(1, "1", token));
        assertEquals(Status.SUCCESS, orders.status);
        assertEquals(0, orders.data.size());
        assertEquals(401, result(GetShoppingOrdersRepo.newInstance().getShoppingOrders(1, "1", "bad")).errorCode);
    }
}
