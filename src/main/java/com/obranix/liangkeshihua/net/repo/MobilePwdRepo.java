/*
 * Passes an old and a new password to mobilePwd and returns the Object result as LiveData of
 * Resource through a lazily created shared instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class MobilePwdRepo {
    private static MobilePwdRepo INSTANCE;

    public MobilePwdRepo() {
    }

    public static MobilePwdRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MobilePwdRepo();
        }
        return INSTANCE;
    }

    /**
     * oldPassword precedes newPassword in the call; swapping them would send each value in the
     * other's place.
     */
    public LiveData<Resource<Object>> mobilePwd(String oldPassword, String newPassword) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().mobilePwd( oldPassword, newPassword));
    }
}
