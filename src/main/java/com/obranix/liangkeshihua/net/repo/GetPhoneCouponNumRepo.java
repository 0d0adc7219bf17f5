/*
 * Wraps one service call that takes an id string and yields a list of GetCouponNumResponse,
 * returning it as LiveData of Resource through a lazily created shared instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetPhoneCouponNumRepo {
    private static GetPhoneCouponNumRepo INSTANCE;

    public GetPhoneCouponNumRepo() {
    }

    /**
     * Creates INSTANCE on the first call and returns that same object afterwards; the constructor
     * is public, so direct construction gives separate instances.
     */
    public static GetPhoneCouponNumRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetPhoneCouponNumRepo();
        }
        return INSTANCE;
    }

    public LiveData<Resource<List<GetCouponNumResponse>>> getPhoneCouponNum(String id) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getPhoneCouponNum( id));
    }
}
