/*
 * Retrofit call adapter factory for service methods whose return type is LiveData.
 */
package com.obranix.liangkeshihua.utils.calladapter;

import android.arch.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return LiveData&lt;ApiResponse&lt;T&gt;&gt;.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The LiveData type argument, e.g. ApiResponse<User> in LiveData<ApiResponse<User>>,
        // becomes the response type. A raw LiveData fails the ParameterizedType cast.
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType));
    }
}
