/*
 * Sends parent_account_id and sub_account_phon to the invitePeople service call and returns its
 * untyped Object result as LiveData of Resource, through a shared instance.
 */
package com.obranix.liangkeshihua.net.repo;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

public class InvitePeopleRepo {
    private static InvitePeopleRepo INSTANCE;

    public InvitePeopleRepo() {
    }

    public static InvitePeopleRepo newInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InvitePeopleRepo();
        }
        return INSTANCE;
    }

    /**
     * The payload type is Object, so callers get no typed body from this method.
     */
    public LiveData<Resource<Object>> invitePeople(String parent_account_id, String sub_account_phon) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().invitePeople( parent_account_id, sub_account_phon));
    }
}
