package com.obranix.liangkeshihua.net;

/**
 * Server address and the preference keys the network code shares with the screens.
 */
public class Constants {
    /**
     * Key of the saved login token in the default SharedPreferences.
     */
    public static final String USER_TOKEN = "token";
    /**
     * The API server; the system property api.base.url points the app at another one.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://api.oilcard.example/");
}
