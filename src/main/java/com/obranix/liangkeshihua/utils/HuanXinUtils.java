/*
 * Wraps the Hyphenate helpdesk ChatClient for the app's customer-service chat, keyed off the user
 * token stored in SharedPreferences. init configures the client and, only if that works, its UI
 * layer; login and startService then branch on the token: without one, a chat session is logged
 * out or the user is sent to login selection, and with one, a chat id is fetched through
 * MainViewModel, registered and logged in. All methods are static and share the client singleton
 * and IM_SERVICE_ID.
 */
package com.obranix.liangkeshihua.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.obranix.liangkeshihua.net.Constants;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.ui.login.LoginTypeSelectActivity;
import com.obranix.liangkeshihua.ui.service.ServiceChatActivity;
import com.obranix.liangkeshihua.view.MainViewModel;

public class HuanXinUtils {
    private static final String TAG = "HuanXinUtils";

    /**
     * Mutable and public; used both as the service number the chat screen talks to and as the
     * conversation id for the unread count.
     */
    public static String IM_SERVICE_ID = "YOUR_IM_SERVICE_ID";

    //初始化配置客服信息
    public static void init(Application application) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");

        // 初始化
        if (!ChatClient.getInstance().init(application, options)) {
            // A failed client init returns here, so UIProvider is not initialised either.
            return;
        }
        UIProvider.getInstance().init(application);
    }

    //登录环信
    public static void login(BaseActivity activity) {
        String token = SharedPreferencesUtils.getString(activity, Constants.USER_TOKEN, "");
        // No app token means no signed-in user, so any chat session left from before is ended.
        if (TextUtils.isEmpty(token)){
            if (ChatClient.getInstance().isLoggedInBefore()){
                outLogin();
            }
        }else {
            // An existing chat session skips the id request entirely, so no observer is added.
            if (!isLoggedInBefore()) {
                MainViewModel viewModel = new MainViewModel();
                // The observer is tied to the activity's lifecycle and runs for each result the
                // LiveData emits; null results are ignored.
                viewModel.getHuanXinId().observe(activity, res -> {
                    if (res == null) {
                        return;
                    }
                    switch (res.status) {
                        case SUCCESS:
                            String huanXin_id = res.data;
                            if (!TextUtils.isEmpty(huanXin_id)) {
                                // Register runs on every login attempt, and both of its outcomes
                                // go on to log in, so an id that already exists (register fails)
                                // still gets logged in.
                                ChatClient.getInstance().register(huanXin_id, "123456", new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // register success
                                        loginHuanXin(huanXin_id);
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        // register fail
                                        loginHuanXin(huanXin_id);
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                            }
                            break;
                        // Error results show a toast built from the error code; any other status
                        // falls through the switch with no action.
                        case ERROR:
                            ToastUtils.errMake(activity, res.errorCode);
                            break;
                    }
                });
            }
        }
    }

    public static void loginHuanXin(String huanXin_id) {
        // Outcome is only logged, both on success and on failure, so callers get no result back.
        ChatClient.getInstance().login(huanXin_id,"123456",new Callback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "error--------onSuccess--------:");
            }

            @Override
            public void onError(int code, String error) {
                // login failed
                Log.e(TAG, "error--------error--------:" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

        });
    }

    public static void outLogin() {
        // Logout result is ignored in every callback.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                // logout success
            }
            @Override
            public void onError(int code, String error) {
                // logout failed
            }
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    public static boolean isLoggedInBefore() {
        return ChatClient.getInstance().isLoggedInBefore();
    }
    //启动客服
    public static void startService(BaseActivity activity) {
        String token = SharedPreferencesUtils.getString(activity, Constants.USER_TOKEN, "");
        // With no app token, the login type screen opens instead of the chat.
        if (TextUtils.isEmpty(token)){
            ActivityUtils.startActivity(LoginTypeSelectActivity.class);
        }else {
            if (isLoggedInBefore()) {
                String phone = SharedPreferencesUtils.getString(activity, "phone", "");
                Log.e(TAG, "--------------phone:" + phone);
                // The stored phone fills phone, name and nickname alike; it is an empty string if
                // none was saved.
                VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null)
                        .phone(phone)
                        .name(phone)
                        .nickName(phone);
                ActivityUtils.startActivity(new IntentBuilder(activity)
                        .setServiceIMNumber(HuanXinUtils.IM_SERVICE_ID)
                        .setShowUserNick(true)
                        .setTitleName("在线客服(用户:" + phone + ")")
                        .setTargetClass(ServiceChatActivity.class)
                        .setVisitorInfo(visitorInfo)
                        .build());
            }else {
                // Not logged in: a toast plus a login attempt, but the chat screen is not opened
                // afterwards, so the user has to start it again.
                com.blankj.utilcode.util.ToastUtils.showShort("当前未连接服务器，请稍后重试");
                HuanXinUtils.login(activity);
            }
        }
    }

    public static int getUnreadMessagesCount() {
        int count = 0;
        // Returns 0 when no chat session exists; otherwise the unread count of the conversation
        // keyed by IM_SERVICE_ID.
        if (isLoggedInBefore()) {
            Conversation conversation = ChatClient.getInstance().chatManager().getConversation(IM_SERVICE_ID);
            count = conversation.unreadMessagesCount();
        }
        Log.e(TAG, "--------------unreadMessagesCount:" + count);
        return count;
    }
}
