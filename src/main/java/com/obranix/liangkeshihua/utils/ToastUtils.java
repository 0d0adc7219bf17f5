/*
 * Shows short toasts, and turns an error code into a message before showing it.
 */
package com.obranix.liangkeshihua.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, and the message for each server or network error code.
 */
public class ToastUtils {

    public static void errMake(Context context, int errorCode) {
        String msg;
        // -1 is the code LiveDataCallAdapter uses on a network failure. Other codes fall to the
        // default, e.g. 500 shows the busy text with "(500)" appended.
        switch (errorCode) {
            case -1:
                msg = "网络连接失败，请检查网络";
                break;
            case 401:
                msg = "请先登录";
                break;
            case 404:
                msg = "数据不存在";
                break;
            case 1001:
                msg = "手机号或密码错误";
                break;
            case 1002:
                msg = "请填写完整信息";
                break;
            default:
                msg = "服务器繁忙(" + errorCode + ")";
                break;
        }
        makeText(context, msg);
    }

    /**
     * Always uses the short duration.
     */
    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
