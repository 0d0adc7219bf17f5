package com.obranix.liangkeshihua;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obranix.liangkeshihua.utils.HuanXinUtils;

/**
 * Application class: gives the utility library its context and sets up the customer-service chat.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        HuanXinUtils.init(this);
    }
}
