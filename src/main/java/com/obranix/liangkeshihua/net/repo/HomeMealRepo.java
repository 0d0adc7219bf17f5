/*
 * Retrieves a single GetHomeMealResponse with no arguments and returns the converted service call
 * as LiveData of Resource through a lazily created instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetHomeMealResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class HomeMealRepo {
    private static HomeMealRepo INSTANCE;

    public HomeMealRepo() {
    }

    public static HomeMealRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeMealRepo();
        }
        return INSTANCE;
    }

    /**
     * The result is one object, not a list as in HomeMealNewRepo.getHomeMealNew.
     */
    public LiveData<Resource<GetHomeMealResponse>> getHomeMeal() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getHomeMeal());

    }
}
