/*
 * Fetches a LastUnPayRechargeOrderResponse for a type string and returns it as LiveData of
 * Resource; the response class sits in this same package, so no import is needed.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class LastUnPayRechargeOrderRepo {
    private static LastUnPayRechargeOrderRepo INSTANCE;

    public LastUnPayRechargeOrderRepo() {
    }

    public static LastUnPayRechargeOrderRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LastUnPayRechargeOrderRepo();
        }
        return INSTANCE;
    }

    /**
     * type is a String here and is forwarded unchanged to getLastUnPayRechargeOrder.
     */
    public LiveData<Resource<LastUnPayRechargeOrderResponse>> getLastUnPayRechargeOrder(String type) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getLastUnPayRechargeOrder( type));
    }
}
