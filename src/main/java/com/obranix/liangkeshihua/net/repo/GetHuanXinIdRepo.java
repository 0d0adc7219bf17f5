/*
 * Exposes a lazily created shared repository; getHuanXinId wraps the ApiServiceFac request with
 * ResourceConvertUtils so callers observe it as LiveData of a Resource holding a String.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

/**
 * function:获取环信客服id
 **/
public class GetHuanXinIdRepo {
    private static GetHuanXinIdRepo INSTANCE;

    /**
     * Builds the instance on the first call and returns that same one afterwards; the public
     * constructor still allows separate instances.
     */
    public static GetHuanXinIdRepo newInstance() {
        if (INSTANCE==null){INSTANCE =new GetHuanXinIdRepo();}
        return INSTANCE;
    }
    public GetHuanXinIdRepo() {

    }
    public LiveData<Resource<String>> getHuanXinId(){
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getHuanXinId());
    }
}
