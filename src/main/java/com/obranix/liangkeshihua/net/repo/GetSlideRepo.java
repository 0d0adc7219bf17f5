/*
 * Fetches the GetSlideResponse list with no arguments and returns it as LiveData of Resource,
 * using a single instance that newInstance creates on first use.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetSlideResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetSlideRepo {
    private static GetSlideRepo INSTANCE;

    public GetSlideRepo() {
    }

    public static GetSlideRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetSlideRepo();
        }
        return INSTANCE;
    }

    /**
     * Takes no input, so every call simply asks ApiServiceFac.get().getSlide again; nothing is
     * stored here.
     */
    public LiveData<Resource<List<GetSlideResponse>>> getSlide() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getSlide());
    }
}
