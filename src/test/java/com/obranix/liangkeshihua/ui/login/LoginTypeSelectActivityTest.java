/*
 * Drives LoginTypeSelectActivity's mobile and password login under Robolectric. submit builds a
 * new screen, fills both fields and taps login, and each test then checks the saved preferences or
 * the refusal toast. A good login saves a token and the phone number and finishes the screen;
 * empty fields are refused at once, and a wrong password is refused after the reply, with nothing
 * saved.
 */
package com.obranix.liangkeshihua.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTypeSelectActivityTest {

    @BeforeClass
    public static void server() {
        Api.start();
    }

    /**
     * Builds a new screen per call, so no earlier input carries over.
     */
    private static LoginTypeSelectActivity submit(String mobile, String password) {
        LoginTypeSelectActivity login = Robolectric.buildActivity(LoginTypeSelectActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginSavesTokenAndPhoneAndCloses() {
        LoginTypeSelectActivity login = submit(Api.MOBILE, Api.PASSWORD);
        // The login finishes after a reply, so the test waits for the screen to close before
        // reading preferences.
        Api.await(login::isFinishing);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        assertFalse(prefs.getString(Constants.USER_TOKEN, "").isEmpty());
        assertEquals(Api.MOBILE, prefs.getString("phone", null));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        // Empty fields are refused before any request is sent, so their toasts are asserted
        // without waiting.
        LoginTypeSelectActivity login = submit("", Api.PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login = submit(Api.MOBILE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login = submit(Api.MOBILE, "654321");
        Api.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertNull(PreferenceManager.getDefaultSharedPreferences(login).getString(Constants.USER_TOKEN, null));
        // Three toasts in all: one per refusal, and no extra toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
