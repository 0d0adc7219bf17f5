/*
 * Declares the server's endpoints for Retrofit, which ApiServiceFac turns into a working instance.
 * Relative paths resolve against Constants.BASE_URL. Gson parses each JSON body, and the LiveData
 * return type is what the LiveDataCallAdapterFactory registered there produces for each call. GET
 * methods send their parameters as query strings, and the @FormUrlEncoded POSTs send their @Field
 * values as a form body. The annotation names are the wire names and must match the server
 * exactly.
 */
package com.obranix.liangkeshihua.net;

import android.arch.lifecycle.LiveData;

import com.obranix.liangkeshihua.net.repo.LastUnPayRechargeOrderResponse;
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse;
import com.obranix.liangkeshihua.net.response.GetHomeMealNewResponse;
import com.obranix.liangkeshihua.net.response.GetHomeMealResponse;
import com.obranix.liangkeshihua.net.response.GetOilInfoResponse;
import com.obranix.liangkeshihua.net.response.GetProcessInfoResponse;
import com.obranix.liangkeshihua.net.response.GetSellResponse;
import com.obranix.liangkeshihua.net.response.GetShoppingDetailsResponse;
import com.obranix.liangkeshihua.net.response.GetShoppingInfoResponse;
import com.obranix.liangkeshihua.net.response.GetSlideResponse;
import com.obranix.liangkeshihua.net.response.GetTypeResponse;
import com.obranix.liangkeshihua.net.response.HomeActivityBean;
import com.obranix.liangkeshihua.net.response.HomeNewsResponse;
import com.obranix.liangkeshihua.net.response.IndexResponse;
import com.obranix.liangkeshihua.net.response.LimitMealDto;
import com.obranix.liangkeshihua.net.response.LoginResponse;
import com.obranix.liangkeshihua.net.response.MediaCoverageResponse;
import com.obranix.liangkeshihua.net.response.NoticeResponse;
import com.obranix.liangkeshihua.net.response.OrderListResponse;
import com.obranix.liangkeshihua.net.response.PayMealResponse;
import com.obranix.liangkeshihua.net.response.QuestionResponse;
import com.obranix.liangkeshihua.net.response.SlideNoticeResponse;
import com.obranix.liangkeshihua.net.response.StartupPageResponse;
import com.obranix.liangkeshihua.net.response.SystemCommuniqueResponse;
import com.obranix.liangkeshihua.net.response.UserCardResponse;
import com.obranix.liangkeshihua.utils.calladapter.ApiResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's HTTP API. Every answer is the envelope {code, msg, data}; calls about the user need
 * the "token" header that ApiServiceFac adds.
 */
public interface ApiService {

    @GET("api/startup/page")
    LiveData<ApiResponse<StartupPageResponse>> getStartupPage(@Query("terminal") int terminal);

    /**
     * Both flags go as numbers; the interceptor adds the token header or not regardless of
     * is_login.
     */
    @GET("api/index")
    LiveData<ApiResponse<IndexResponse>> index(@Query("type") int type, @Query("is_login") int is_login);

    @GET("api/home/activity")
    LiveData<ApiResponse<HomeActivityBean>> getHomeActivity();

    /**
     * Returns the home meals as a bare list, while getHomeMeal below returns items of the same
     * type wrapped in rows.
     */
    @GET("api/meal/home")
    LiveData<ApiResponse<List<GetHomeMealNewResponse>>> getHomeMealNew();

    @GET("api/meal/home/group")
    LiveData<ApiResponse<GetHomeMealResponse>> getHomeMeal();

    /**
     * Paged with page and page_size; PayMealResponse.rows holds one page.
     */
    @GET("api/meal/list")
    LiveData<ApiResponse<PayMealResponse>> getPhoneMeal(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * The offers arrive in LimitMealDto.timeLimit.
     */
    @GET("api/meal/limit")
    LiveData<ApiResponse<LimitMealDto>> getLimitMeal();

    /**
     * payType "0" (Alipay): data is the order-info string; "1" (WeChat): data is a map of the
     * payment request's string fields.
     */
    @FormUrlEncoded
    @POST("api/meal/pay")
    LiveData<ApiResponse<Object>> payMoneyMeal(@Field("id") String id, @Field("price") String price, @Field("money") int money,
                                               @Field("cardId") String cardId, @Field("couponId") String couponId, @Field("payType") String payType);

    /**
     * type goes as a string here, unlike the int type of index.
     */
    @GET("api/order/unpaid")
    LiveData<ApiResponse<LastUnPayRechargeOrderResponse>> getLastUnPayRechargeOrder(@Query("type") String type);

    /**
     * The token travels twice: as this query parameter and, when one is saved, as the header
     * ApiServiceFac adds.
     */
    @GET("api/order/list")
    LiveData<ApiResponse<List<OrderListResponse>>> getShoppingOrders(@Query("state") String state, @Query("token") String token);

    @GET
    LiveData<ApiResponse<List<OrderListResponse>>> getOrderInfo(@Url String url, @Query("token") String token);

    @GET("api/notice/slide")
    LiveData<ApiResponse<List<SlideNoticeResponse>>> slideshow();

    @GET("api/notice/list")
    LiveData<ApiResponse<List<NoticeResponse>>> notice();

    /**
     * Paged like getPhoneMeal, with page and page_size.
     */
    @GET("api/question/list")
    LiveData<ApiResponse<QuestionResponse>> question(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/communique/list")
    LiveData<ApiResponse<SystemCommuniqueResponse>> getSystemCommunique(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * Unlike the other paged calls, the size goes as pageSize, not page_size.
     */
    @GET("api/news/list")
    LiveData<ApiResponse<HomeNewsResponse>> getNews(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Its rows reuse HomeNewsResponse.Rows, so news and media items share one shape.
     */
    @GET("api/news/media")
    LiveData<ApiResponse<MediaCoverageResponse>> getMediaCoverage();

    @GET("api/slide/list")
    LiveData<ApiResponse<List<GetSlideResponse>>> getSlide();

    @GET("api/shopping/type")
    LiveData<ApiResponse<List<GetTypeResponse>>> getShoppingType();

    /**
     * brand_id is sent as given; a null value makes Retrofit leave the parameter out.
     */
    @GET("api/shopping/sell")
    LiveData<ApiResponse<List<GetSellResponse>>> getShoppingSell(@Query("brand_id") String brand_id);

    @GET("api/shopping/info")
    LiveData<ApiResponse<List<GetShoppingInfoResponse>>> getShoppingInfo(@Query("goods_gasoline_info_id") String goods_gasoline_info_id);

    @GET("api/shopping/details")
    LiveData<ApiResponse<GetShoppingDetailsResponse>> getShoppingDetails(@Query("id") String id);

    /**
     * The data is a bare integer, boxed so it can be null when the server sends none.
     */
    @GET("api/app/huawei/status")
    LiveData<ApiResponse<Integer>> getHuaWeiStatus();

    /**
     * All five fields go in one form; the LoginResponse token is what the interceptor sends later,
     * once it is saved under Constants.USER_TOKEN.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    LiveData<ApiResponse<LoginResponse>> login(@Field("loginType") int loginType, @Field("mobile") String mobile, @Field("password") String password,
                                               @Field("verify") String verify, @Field("openid") String openid);

    /**
     * The data is a plain string rather than an object.
     */
    @GET("api/user/huanxin")
    LiveData<ApiResponse<String>> getHuanXinId();

    @GET("api/user/coupons")
    LiveData<ApiResponse<List<GetCouponNumResponse>>> getPhoneCouponNum(@Query("id") String id);

    /**
     * Paged with page and page_size; the cards arrive in UserCardResponse.rows.
     */
    @GET("api/user/cards")
    LiveData<ApiResponse<UserCardResponse>> getUserCard(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/user/card")
    LiveData<ApiResponse<GetOilInfoResponse>> getOilInfo(@Query("id") String id);

    /**
     * Returns the recharge steps as a list, in the order the server sends them.
     */
    @GET("api/user/card/process")
    LiveData<ApiResponse<List<GetProcessInfoResponse>>> getProcessInfo(@Query("oil_id") String oil_id);

    /**
     * The form names are sent exactly as written here, so renaming them would change the request.
     */
    @FormUrlEncoded
    @POST("api/user/invite")
    LiveData<ApiResponse<Object>> invitePeople(@Field("parent_account_id") String parent_account_id, @Field("sub_account_phon") String sub_account_phon);

    /**
     * The data is typed Object, so Gson yields whatever JSON value the server sends, with no fixed
     * shape.
     */
    @FormUrlEncoded
    @POST("api/user/nickname")
    LiveData<ApiResponse<Object>> mobileName(@Field("name") String name);

    @FormUrlEncoded
    @POST("api/user/phone")
    LiveData<ApiResponse<Object>> modifyPhone(@Field("mobile") String mobile, @Field("verify") String verify);

    /**
     * Both passwords go as form fields in the request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("api/user/password")
    LiveData<ApiResponse<Object>> mobilePwd(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);
}
