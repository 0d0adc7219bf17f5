package com.obranix.liangkeshihua;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.obranix.liangkeshihua.net.ApiService;
import com.obranix.liangkeshihua.net.ApiServiceFac;
import com.obranix.liangkeshihua.net.Constants;
import com.obranix.liangkeshihua.net.repo.LoginRepo;
import com.obranix.liangkeshihua.net.response.LoginResponse;
import com.obranix.liangkeshihua.common.Resource;
import com.obranix.liangkeshihua.utils.calladapter.LiveDataCallAdapterFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Test support: the API stand-in server (started once per JVM on a free port), waiting on the main
 * looper, logging in and taking the server away.
 */
public class Api {
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    /** Starts stubs/server once over its data file and points api.base.url at it. */
    public static synchronized void start() {
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", serve("stubs/server/data.json"));
        }
    }

    /** Starts another stand-in server over the given data file and returns its base URL. */
    public static String serve(String dataFile) {
        try {
            Process server = new ProcessBuilder("node", "stubs/server/server.js", "0", dataFile).start();
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            return "http://127.0.0.1:" + line.split(" ")[1] + "/";
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in server did not start", e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the test user in through LoginRepo and saves the token as the login screen does. */
    public static void login() {
        Resource<LoginResponse>[] result = new Resource[1];
        LoginRepo.newInstance().login(1, MOBILE, PASSWORD, "", "").observeForever(r -> result[0] = r);
        await(() -> result[0].data != null);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.USER_TOKEN, result[0].data.token).putString("phone", MOBILE).commit();
    }

    /** Points the app's ApiService at a closed port, or back at the stand-in server. */
    public static void offline(boolean offline) throws Exception {
        use(offline ? "http://127.0.0.1:1/" : null);
    }

    /** Points the app's ApiService at baseUrl (null: back at the stand-in server). */
    public static void use(String baseUrl) throws Exception {
        Field field = ApiServiceFac.class.getDeclaredField("apiService");
        field.setAccessible(true);
        field.set(null, baseUrl == null ? null : new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build().create(ApiService.class));
    }
}
