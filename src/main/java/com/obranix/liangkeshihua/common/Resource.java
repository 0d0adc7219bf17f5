package com.obranix.liangkeshihua.common;

/**
 * A value together with the state of the request that produced it. errorCode is the server's
 * envelope code (or the HTTP code, or -1 for a network failure) and 0 unless status is ERROR.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final int errorCode;

    private Resource(Status status, T data, int errorCode) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0);
    }

    public static <T> Resource<T> error(int errorCode, T data) {
        return new Resource<>(Status.ERROR, data, errorCode);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0);
    }
}
