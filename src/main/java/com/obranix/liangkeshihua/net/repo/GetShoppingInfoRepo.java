/*
 * Loads the GetShoppingInfoResponse list for a goods_gasoline_info_id and returns the service call
 * converted to LiveData of Resource; newInstance builds the shared object on first use.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.GetShoppingInfoResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

public class GetShoppingInfoRepo {
    private static GetShoppingInfoRepo INSTANCE;

    public GetShoppingInfoRepo() {
    }

    /**
     * INSTANCE is set once and then reused; the constructor is public, so calling new directly
     * bypasses it.
     */
    public static GetShoppingInfoRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GetShoppingInfoRepo();
        }
        return INSTANCE;
    }

    public LiveData<Resource<List<GetShoppingInfoResponse>>> getShoppingInfo(String goods_gasoline_info_id) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getShoppingInfo(goods_gasoline_info_id));
    }
}
