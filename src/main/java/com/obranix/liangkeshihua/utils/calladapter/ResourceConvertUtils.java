package com.obranix.liangkeshihua.utils.calladapter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.obranix.liangkeshihua.common.Resource;

/**
 * Turns a service call's LiveData into LiveData of Resource.
 */
public class ResourceConvertUtils {

    /**
     * LOADING first; then SUCCESS with the envelope's data when its code is 200, else ERROR with
     * the code.
     */
    public static <T> LiveData<Resource<T>> convertResource(LiveData<ApiResponse<T>> source) {
        MediatorLiveData<Resource<T>> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        result.addSource(source, response -> {
            result.removeSource(source);
            if (response.code == 200) {
                result.setValue(Resource.success(response.data));
            } else {
                result.setValue(Resource.error(response.code, null));
            }
        });
        return result;
    }
}
