/*
 * Requests one page of meal data as a PayMealResponse, passing page and page_size straight to the
 * service and returning it as LiveData of Resource via a shared, lazily built instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.PayMealResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class GetPhoneMealRepo {
    private static GetPhoneMealRepo INSTANCE;

    public GetPhoneMealRepo() {
    }

    public static GetPhoneMealRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetPhoneMealRepo();
        }
        return INSTANCE;
    }

    /**
     * No range check happens here; page and page_size reach ApiServiceFac.get().getPhoneMeal
     * unchanged.
     */
    public LiveData<Resource<PayMealResponse>> getPhoneMeal(int page, int page_size) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getPhoneMeal( page, page_size));
    }
}
