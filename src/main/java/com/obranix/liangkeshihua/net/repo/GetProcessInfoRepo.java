/*
 * Looks up a list of GetProcessInfoResponse for an oil_id and hands the service call to
 * ResourceConvertUtils.convertResource so callers observe a LiveData of Resource.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetProcessInfoResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetProcessInfoRepo {
    private static GetProcessInfoRepo INSTANCE;

    public GetProcessInfoRepo() {
    }

    /**
     * The first call stores a new instance in INSTANCE; every later call returns that one.
     */
    public static GetProcessInfoRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetProcessInfoRepo();
        }
        return INSTANCE;
    }

    public LiveData<Resource<List<GetProcessInfoResponse>>> getProcessInfo(String oil_id) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getProcessInfo(oil_id));
    }
}
