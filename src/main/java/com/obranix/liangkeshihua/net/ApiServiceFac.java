/*
 * get builds the service on first use: an OkHttp client whose interceptor adds the saved token,
 * then Retrofit with Gson and the LiveData call adapter, rooted at Constants.BASE_URL. Later calls
 * return that same instance.
 */
package com.obranix.liangkeshihua.net;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obranix.liangkeshihua.utils.SharedPreferencesUtils;
import com.obranix.liangkeshihua.utils.calladapter.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService of the app on first use.
 */
public class ApiServiceFac {
    private static ApiService apiService;

    /**
     * synchronized makes concurrent first calls build just one instance.
     */
    public static synchronized ApiService get() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read again for every request, so saving a new token or
                        // clearing it takes effect without rebuilding the client.
                        String token = savedToken();
                        // A null or empty token sends the request without the header.
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * The token saved at login; null before the application is known.
     */
    private static String savedToken() {
        // App.onCreate calls Utils.init, so requests made before that go out without a token.
        Application app = Utils.getApp();
        if (app == null) {
            return null;
        }
        return SharedPreferencesUtils.getString(app, Constants.USER_TOKEN, null);
    }
}
