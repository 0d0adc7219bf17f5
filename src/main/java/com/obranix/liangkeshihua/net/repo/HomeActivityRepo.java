/*
 * Fetches a HomeActivityBean with no arguments and returns it as LiveData of Resource via
 * ResourceConvertUtils; newInstance keeps one shared object in INSTANCE.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.HomeActivityBean;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class HomeActivityRepo {
    private static HomeActivityRepo INSTANCE;

    public HomeActivityRepo() {
    }

    /**
     * The null check runs on every call, but only the first call constructs an object.
     */
    public static HomeActivityRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeActivityRepo();
        }
        return INSTANCE;
    }

    public LiveData<Resource<HomeActivityBean>> getHomeActivity() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getHomeActivity());
    }
}
