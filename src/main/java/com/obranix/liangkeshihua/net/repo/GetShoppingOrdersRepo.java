/*
 * Fetches a list of OrderListResponse in one of two ways chosen by type, and wraps both as
 * LiveData of Resource through a lazily created shared instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.OrderListResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetShoppingOrdersRepo {
    private static GetShoppingOrdersRepo INSTANCE;

    public GetShoppingOrdersRepo() {
    }

    public static GetShoppingOrdersRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetShoppingOrdersRepo();
        }
        return INSTANCE;
    }

    /**
     * A type of 1 calls getShoppingOrders with state and token; any other value, such as 0 or 2,
     * calls getOrderInfo with a fixed absolute URL and the token, and state is then ignored.
     */
    public LiveData<Resource<List<OrderListResponse>>> getShoppingOrders(int type, String state, String token) {
        return type == 1 ?
                ResourceConvertUtils.convertResource(ApiServiceFac.get().getShoppingOrders( state,token)) :
                ResourceConvertUtils.convertResource(ApiServiceFac.get().getOrderInfo("https://api.shop.example/api/order/account/cost/order",token));
    }
}
