/*
 * Loads the GetHomeMealNewResponse list and exposes it as LiveData of Resource; unlike
 * HomeMealRepo, the payload is a list rather than a single object.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetHomeMealNewResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class HomeMealNewRepo {
    private static HomeMealNewRepo INSTANCE;

    public HomeMealNewRepo() {
    }

    /**
     * The first call creates INSTANCE; later calls return the same object.
     */
    public static HomeMealNewRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeMealNewRepo();
        }
        return INSTANCE;
    }

    public LiveData<Resource<List<GetHomeMealNewResponse>>> getHomeMealNew() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getHomeMealNew());
    }
}
