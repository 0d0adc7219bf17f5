/*
 * Submits a mobile number with a verify code through modifyPhone and returns the Object result as
 * LiveData of Resource, via a shared instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class MobilePhoneRepo {
    private static MobilePhoneRepo INSTANCE;

    public MobilePhoneRepo() {
    }

    public static MobilePhoneRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MobilePhoneRepo();
        }
        return INSTANCE;
    }

    /**
     * Argument order matters: mobile goes first and verify second, matching the modifyPhone call.
     */
    public LiveData<Resource<Object>> modifyPhone(String mobile, String verify) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().modifyPhone( mobile, verify));
    }
}
