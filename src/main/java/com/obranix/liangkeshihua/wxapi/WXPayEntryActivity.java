/*
 * Receives the WeChat SDK's results for this app: onCreate and onNewIntent both hand the launching
 * intent to an IWXAPI, which calls back onResp. A payment response that is not a success posts
 * CleanWechatPayEvent on the default EventBus, and every response then finishes the activity.
 */
package com.obranix.liangkeshihua.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obranix.liangkeshihua.event.CleanWechatPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback for a payment; a failed or cancelled payment posts CleanWechatPayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code, so only failed or cancelled pay replies post the
        // event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode != 0) {
            EventBus.getDefault().post(new CleanWechatPayEvent());
        }
        finish();
    }
}
