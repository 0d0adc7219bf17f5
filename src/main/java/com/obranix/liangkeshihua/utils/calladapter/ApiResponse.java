package com.obranix.liangkeshihua.utils.calladapter;

/**
 * The server's envelope: {"code": int, "msg": String, "data": ...}; code 200 means success.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
