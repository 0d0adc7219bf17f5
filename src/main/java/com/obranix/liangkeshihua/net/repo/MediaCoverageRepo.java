/*
 * Loads a MediaCoverageResponse with no arguments and returns the converted service call as
 * LiveData of Resource, using one lazily built instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.MediaCoverageResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class MediaCoverageRepo {
    private static MediaCoverageRepo INSTANCE;

    public MediaCoverageRepo() {
    }

    /**
     * INSTANCE starts as null; the first call fills it and later calls reuse it.
     */
    public static MediaCoverageRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MediaCoverageRepo();
        }
        return INSTANCE;
    }

    public LiveData<Resource<MediaCoverageResponse>> getMediaCoverage() {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getMediaCoverage());
    }
}
