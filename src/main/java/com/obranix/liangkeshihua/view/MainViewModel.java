/*
 * Gives the home, splash and payment screens one method per server call, each returning LiveData
 * of Resource. Four of them (slideshow, question, payMoneyMeal, getUserCard) wrap the service's
 * LiveData from ApiServiceFac.get() in ResourceConvertUtils.convertResource. The others hand their
 * arguments unchanged to a repository got from its newInstance(). The class keeps no fields, so
 * nothing is cached between calls, and a caller must hold on to the returned LiveData itself to
 * see the later values.
 */
package com.obranix.liangkeshihua.view;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.repo.GetHuanXinIdRepo;
import com.obranix.liangkeshihua.net.repo.GetPhoneCouponNumRepo;
import com.obranix.liangkeshihua.net.repo.GetPhoneMealRepo;
import com.obranix.liangkeshihua.net.repo.GetStartupPageRepo;
import com.obranix.liangkeshihua.net.repo.HomeActivityRepo;
import com.obranix.liangkeshihua.net.repo.HomeMealNewRepo;
import com.obranix.liangkeshihua.net.repo.IndexRepo;
import com.obranix.liangkeshihua.net.repo.LastUnPayRechargeOrderRepo;
import com.obranix.liangkeshihua.net.repo.LastUnPayRechargeOrderResponse;
import com.obranix.liangkeshihua.net.repo.LimitMealRepo;
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse;
import com.obranix.liangkeshihua.net.response.GetHomeMealNewResponse;
import com.obranix.liangkeshihua.net.response.HomeActivityBean;
import com.obranix.liangkeshihua.net.response.IndexResponse;
import com.obranix.liangkeshihua.net.response.LimitMealDto;
import com.obranix.liangkeshihua.net.response.PayMealResponse;
import com.obranix.liangkeshihua.net.response.QuestionResponse;
import com.obranix.liangkeshihua.net.response.SlideNoticeResponse;
import com.obranix.liangkeshihua.net.response.StartupPageResponse;
import com.obranix.liangkeshihua.net.response.UserCardResponse;
import com.obranix.liangkeshihua.utils.calladapter.ResourceConvertUtils;

import java.util.List;

/**
 * The server calls of the home, splash and payment screens. Each result starts as LOADING.
 */
public class MainViewModel {

    /**
     * type 0 is the splash picture, 1 and 2 the home message for guests and for users.
     */
    public LiveData<Resource<StartupPageResponse>> getStartupPage(int type) {
        return GetStartupPageRepo.newInstance().getStartupPage(type);
    }

    public LiveData<Resource<String>> getHuanXinId() {
        return GetHuanXinIdRepo.newInstance().getHuanXinId();
    }

    public LiveData<Resource<List<SlideNoticeResponse>>> slideshow() {
        // convertResource removes its source after the first reply, so observers get LOADING and
        // then a single final value; a non-200 envelope code reaches them as ERROR with that code
        // and no data.
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().slideshow());
    }

    /**
     * page and page_size go to the service as given; nothing here checks their range.
     */
    public LiveData<Resource<QuestionResponse>> question(int page, int page_size) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().question(page, page_size));
    }

    public LiveData<Resource<List<GetHomeMealNewResponse>>> getHomeMealNew() {
        return HomeMealNewRepo.newInstance().getHomeMealNew();
    }

    public LiveData<Resource<IndexResponse>> index(int type, int is_login) {
        return IndexRepo.newInstance().index(type, is_login);
    }

    public LiveData<Resource<HomeActivityBean>> getHomeActivity() {
        return HomeActivityRepo.newInstance().getHomeActivity();
    }

    public LiveData<Resource<LimitMealDto>> getLimitMeal() {
        return LimitMealRepo.newInstance().getLimitMeal();
    }

    /**
     * Needs a saved login: ReposTest gets ERROR with errorCode 401 for meal m1 before Api.login,
     * and five coupons after it.
     */
    public LiveData<Resource<List<GetCouponNumResponse>>> getCouponNum(String id) {
        return GetPhoneCouponNumRepo.newInstance().getPhoneCouponNum(id);
    }

    /**
     * With the local test server, page 2 of size 3 returns meals m4, m5 and m6, so pages count
     * from 1 there.
     */
    public LiveData<Resource<PayMealResponse>> payMeal(int page, int page_size) {
        return GetPhoneMealRepo.newInstance().getPhoneMeal(page, page_size);
    }

    /**
     * Orders meal id for the card; payType "0" (Alipay) gives the order-info String, "1" (WeChat)
     * a map of the payment request's fields.
     */
    public LiveData<Resource<Object>> payMoneyMeal(String id, String price, int money, String cardId, String couponId, String payType) {
        // The data is typed Object, so a caller must branch on the payType it sent before casting
        // it; on ERROR the data is null whatever the payType.
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().payMoneyMeal(id, price, money, cardId, couponId, payType));
    }

    public LiveData<Resource<UserCardResponse>> getUserCard(int page, int page_size) {
        return ResourceConvertUtils.convertResource(ApiServiceFac.get().getUserCard(page, page_size));
    }

    public LiveData<Resource<LastUnPayRechargeOrderResponse>> getLastUnPayRechargeOrder(String type) {
        return LastUnPayRechargeOrderRepo.newInstance().getLastUnPayRechargeOrder(type);
    }
}
