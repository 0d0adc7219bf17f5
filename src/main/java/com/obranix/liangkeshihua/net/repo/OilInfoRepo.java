/*
 * Retrieves a GetOilInfoResponse for an id string and returns the converted service call as
 * LiveData of Resource, with newInstance sharing one object.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetOilInfoResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class OilInfoRepo {
    private static OilInfoRepo INSTANCE;

    public OilInfoRepo() {
    }

    public static OilInfoRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OilInfoRepo();
        }
        return INSTANCE;
    }

    /**
     * id is forwarded as given; lookups for different ids all share the same repo instance.
     */
    public LiveData<Resource<GetOilInfoResponse>> getOilInfo(String id) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getOilInfo( id));
    }
}
