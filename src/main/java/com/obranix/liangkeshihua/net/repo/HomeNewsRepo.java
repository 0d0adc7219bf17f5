/*
 * Fetches one page of news as a HomeNewsResponse, passing page and pageSize to the service and
 * returning LiveData of Resource from a shared instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.HomeNewsResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class HomeNewsRepo {
    private static HomeNewsRepo INSTANCE;

    public HomeNewsRepo() {
    }

    public static HomeNewsRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeNewsRepo();
        }
        return INSTANCE;
    }

    /**
     * page and pageSize go through unchanged: for example, page 2 with pageSize 10 is sent as
     * exactly those values.
     */
    public LiveData<Resource<HomeNewsResponse>> getNews(int page, int pageSize) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getNews( page, pageSize));
    }
}
