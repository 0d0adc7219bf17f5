/*
 * Retrieves the GetTypeResponse list through getShoppingType and exposes it as LiveData of
 * Resource, with one instance created lazily by newInstance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetTypeResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetTypeRepo {
    private static GetTypeRepo INSTANCE;

    public GetTypeRepo() {
    }

    public static GetTypeRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetTypeRepo();
        }
        return INSTANCE;
    }

    /**
     * Builds nothing itself: the service call goes straight to convertResource, so the result
     * holds zero or more entries exactly as the service returns them.
     */
    public LiveData<Resource<List<GetTypeResponse>>> getShoppingType() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getShoppingType());
    }
}
