/*
 * Login form. initView finds both input fields. initData binds the button to login. login checks
 * the fields, sends a mobile-and-password login and, on success, stores the token and mobile and
 * then closes the screen. On failure it toasts the mapped error.
 */
package com.obranix.liangkeshihua.ui.login;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.Constants;
import com.obranix.liangkeshihua.net.repo.LoginRepo;
import com.obranix.liangkeshihua.ui.BaseActivity;
import com.obranix.liangkeshihua.utils.ToastUtils;

/**
 * Login with mobile and password; the token and the mobile are saved on success.
 */
public class LoginTypeSelectActivity extends BaseActivity {

    private EditText etMobile;
    private EditText etPassword;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("登录");
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
    }

    @Override
    public void initData() {
        // The fields must already be found by initView, since login reads them.
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
    }

    private void login() {
        // Text is not trimmed, so a mobile of only spaces passes the empty check.
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in order, so with both fields empty only the mobile prompt appears.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.makeText(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.makeText(this, "请输入密码");
            return;
        }
        // Login type 1 is mobile + password; the verify code and openid stay empty.
        LoginRepo.newInstance().login(1, mobile, password, "", "").observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // The token is stored first, then the mobile under the key "phone", and only
                    // then does the screen close.
                    SPUtils.getInstance().put(Constants.USER_TOKEN, resource.data.token);
                    SPUtils.getInstance().put("phone", mobile);
                    finish();
                    break;
                case ERROR:
                    // For example, code 1001 shows the wrong mobile or password message from
                    // ToastUtils.
                    ToastUtils.errMake(this, resource.errorCode);
                    break;
                default:
                    break;
            }
        });
    }
}
