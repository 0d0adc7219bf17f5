/*
 * Retrieves a single GetShoppingDetailsResponse for an id and exposes it as LiveData of Resource
 * through ResourceConvertUtils, with newInstance handing out one shared object.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetShoppingDetailsResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class GetShoppingDetailsRepo {
    private static GetShoppingDetailsRepo INSTANCE;

    public GetShoppingDetailsRepo() {
    }

    public static GetShoppingDetailsRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetShoppingDetailsRepo();
        }
        return INSTANCE;
    }

    /**
     * Each call goes back to ApiServiceFac.get(); results are not kept here, so repeated calls
     * invoke the service again.
     */
    public LiveData<Resource<GetShoppingDetailsResponse>> getShoppingDetails(String id) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getShoppingDetails( id));
    }
}
