/*
 * Forwards login credentials to the service and returns the LoginResponse as LiveData of Resource;
 * newInstance creates the shared object on first use.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.response.LoginResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class LoginRepo {
    private static LoginRepo INSTANCE;

    public LoginRepo() {
    }

    public static LoginRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginRepo();
        }
        return INSTANCE;
    }

    /**
     * All five arguments pass through unchanged; loginType selects nothing in this class, so
     * values such as openid reach the service exactly as given.
     */
    public LiveData<Resource<LoginResponse>> login(int loginType, String mobile, String password, String verify, String openid) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().login( loginType, mobile, password, verify, openid));
    }
}
