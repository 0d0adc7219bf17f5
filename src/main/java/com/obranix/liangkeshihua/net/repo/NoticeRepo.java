/*
 * Fetches the NoticeResponse list with no arguments and returns it as LiveData of Resource, using
 * one instance kept in INSTANCE.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.NoticeResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class NoticeRepo {
    private static NoticeRepo INSTANCE;

    public NoticeRepo() {
    }

    public static NoticeRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NoticeRepo();
        }
        return INSTANCE;
    }

    /**
     * Each call goes back to ApiServiceFac.get().notice; results are not cached in this class.
     */
    public LiveData<Resource<List<NoticeResponse>>> notice() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().notice());
    }
}
