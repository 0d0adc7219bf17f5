/*
 * Requests a StartupPageResponse for a given terminal value and returns the converted service call
 * as LiveData of Resource; callers obtain the object through newInstance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.StartupPageResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class GetStartupPageRepo {
    private static GetStartupPageRepo INSTANCE;

    public GetStartupPageRepo() {
    }

    public static GetStartupPageRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetStartupPageRepo();
        }
        return INSTANCE;
    }

    /**
     * terminal is passed through as an int, with no mapping or check in this class.
     */
    public LiveData<Resource<StartupPageResponse>> getStartupPage(int terminal) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getStartupPage( terminal));
    }
}
