/*
 * Asks the service for a status returned as a bare Integer inside Resource, wrapped as LiveData,
 * using one lazily created instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class HuaWeiStatusRepo {
    private static HuaWeiStatusRepo INSTANCE;

    public HuaWeiStatusRepo() {
    }

    public static HuaWeiStatusRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HuaWeiStatusRepo();
        }
        return INSTANCE;
    }

    /**
     * No response class is used; the Integer payload comes straight from getHuaWeiStatus.
     */
    public LiveData<Resource<Integer>> getHuaWeiStatus() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getHuaWeiStatus());
    }
}
