/*
 * Sends a new name through mobileName and returns the untyped Object result as LiveData of
 * Resource, from a shared, lazily made instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class MobileNickNameRepo {
    private static MobileNickNameRepo INSTANCE;

    public MobileNickNameRepo() {
    }

    public static MobileNickNameRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MobileNickNameRepo();
        }
        return INSTANCE;
    }

    /**
     * name goes to the service unchanged; there is no length or empty check here.
     */
    public LiveData<Resource<Object>> mobileName(String name) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().mobileName( name));
    }
}
