/*
 * Requests an IndexResponse for a type and an is_login flag and returns the converted service call
 * as LiveData of Resource through the shared object from newInstance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.IndexResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class IndexRepo {
    private static IndexRepo INSTANCE;

    public IndexRepo() {
    }

    public static IndexRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IndexRepo();
        }
        return INSTANCE;
    }

    /**
     * Both ints are forwarded untouched; is_login is not derived from any login state here.
     */
    public LiveData<Resource<IndexResponse>> index(int type, int is_login) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().index( type, is_login));
    }
}
