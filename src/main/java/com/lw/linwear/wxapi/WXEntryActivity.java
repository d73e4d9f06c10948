/*
 * Receives the result that WeChat sends back through the WeChat SDK. The shared API object in
 * LinWearApplication parses the intent and calls back onResp, which posts the authorization code
 * of a successful sign-in on the default EventBus.
 */
package com.lw.linwear.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.event.WeChatOAuthCallbackEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a sign-in; an accepted one hands its code to the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinWearApplication.sWXApi.handleIntent(getIntent(), this);
        // Closes at once; the activity shows nothing of its own and only relays the result.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LinWearApplication.sWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-auth responses post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatOAuthCallbackEvent(((SendAuth.Resp) resp).code));
        }
    }
}
