package com.obranix.liangkeshihua.utils.calladapter;

import android.arch.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the call once, when the LiveData first gets an active observer, and posts the envelope.
 * An HTTP error or an empty body becomes an envelope with the HTTP code, a network failure one
 * with code -1.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<ApiResponse<R>, LiveData<ApiResponse<R>>> {
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(Call<ApiResponse<R>> call) {
        return new LiveData<ApiResponse<R>>() {
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                if (!started.compareAndSet(false, true)) {
                    return;
                }
                call.enqueue(new Callback<ApiResponse<R>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<R>> call, Response<ApiResponse<R>> response) {
                        ApiResponse<R> body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            body = new ApiResponse<>(response.code(), response.message());
                        }
                        postValue(body);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<R>> call, Throwable t) {
                        postValue(new ApiResponse<>(-1, t.getMessage()));
                    }
                });
            }
        };
    }
}
