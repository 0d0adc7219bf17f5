/*
 * Retrieves a LimitMealDto with no arguments and exposes it as LiveData of Resource, handing out
 * one shared instance through newInstance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.LimitMealDto;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class LimitMealRepo {
    private static LimitMealRepo INSTANCE;

    public LimitMealRepo() {
    }

    public static LimitMealRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LimitMealRepo();
        }
        return INSTANCE;
    }

    /**
     * Each call invokes ApiServiceFac.get().getLimitMeal anew; nothing is stored in this class.
     */
    public LiveData<Resource<LimitMealDto>> getLimitMeal() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getLimitMeal());
    }
}
