/*
 * Fetches the GetSellResponse list for a brand_id and returns the converted service call as
 * LiveData of Resource; instances come from newInstance, which reuses one static object.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetSellResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetSellRepo {
    private static GetSellRepo INSTANCE;

    public GetSellRepo() {
    }

    public static GetSellRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetSellRepo();
        }
        return INSTANCE;
    }

    /**
     * brand_id is forwarded unchanged; no check or cache sits in this class.
     */
    public LiveData<Resource<List<GetSellResponse>>> getShoppingSell(String brand_id) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getShoppingSell( brand_id));
    }
}
