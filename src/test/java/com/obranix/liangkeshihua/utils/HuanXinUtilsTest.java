/*
 * Tests how HuanXinUtils ties the app login to the chat service. With Api.login done, login brings
 * the chat to logged in. startService then opens ServiceChatActivity, whose ServiceChatFragment
 * titles itself with the user's mobile number on the pageTitle colour. Without an app login,
 * startService opens LoginTypeSelectActivity instead. With an app login but no chat login, it
 * toasts, and the chat then comes up logged in without any activity being started. Once USER_TOKEN
 * is removed, login leaves the chat logged out.
 */
package com.obranix.liangkeshihua.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.Constants;
import com.obranix.liangkeshihua.ui.MainActivity;
import com.obranix.liangkeshihua.ui.login.LoginTypeSelectActivity;
import com.obranix.liangkeshihua.ui.service.ServiceChatActivity;
import com.obranix.liangkeshihua.ui.service.ServiceChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuanXinUtilsTest {

    @BeforeClass
    public static void server() {
        Api.start();
    }

    /**
     * Runs both before and after each test, so a chat login from one test cannot carry into the
     * next.
     */
    @Before
    @After
    public void logOutOfChat() {
        HuanXinUtils.outLogin();
    }

    @Test
    public void loggedInUserOpensTheChatAndLogsOutWithoutToken() {
        Api.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HuanXinUtils.login(main);
        // The asserts below need the chat login, so it is awaited here rather than assumed done
        // when login returns.
        Api.await(HuanXinUtils::isLoggedInBefore);
        assertEquals(0, HuanXinUtils.getUnreadMessagesCount());

        HuanXinUtils.startService(main);
        // Robolectric records the Intent instead of starting it, so the activity is built from it
        // by hand below.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceChatActivity.class.getName(), chat.getComponent().getClassName());
        ServiceChatActivity activity = Robolectric.buildActivity(ServiceChatActivity.class, chat).setup().get();
        ServiceChatFragment fragment = (ServiceChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The title bar is read as the first child of the fragment's root view.
        TextView title = (TextView) ((ViewGroup) fragment.getView()).getChildAt(0);
        assertEquals("在线客服(用户:" + Api.MOBILE + ")", title.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.pageTitle), ((ColorDrawable) title.getBackground()).getColor());

        // commit updates the preferences before it returns, so the login call below already sees
        // no token.
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove(Constants.USER_TOKEN).commit();
        HuanXinUtils.login(main);
        assertFalse(HuanXinUtils.isLoggedInBefore());
    }

    @Test
    public void startServiceAsksForLoginOrConnectsFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HuanXinUtils.startService(main);
        assertEquals(LoginTypeSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Api.login();
        HuanXinUtils.startService(main);
        // The toast shows right after the call, before the chat login is awaited.
        assertEquals("当前未连接服务器，请稍后重试", ShadowToast.getTextOfLatestToast());
        Api.await(HuanXinUtils::isLoggedInBefore);
        // Null means startService, though now logged in to chat, started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
