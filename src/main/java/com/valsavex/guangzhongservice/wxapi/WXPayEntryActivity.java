/*
 * Receives WeChat's payment reply. onCreate and onNewIntent hand the launching intent to an IWXAPI
 * built with WeChatWay's app id, the API calls back onResp, and the errCode of a pay-type reply
 * goes to WeChatWay.onPayResult before the screen closes.
 */
package com.valsavex.guangzhongservice.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsavex.guangzhongservice.wechat.WeChatWay;

/**
 * The screen WeChat opens (by this exact name) to answer a payment; it passes the answer's error
 * code on to WeChatWay and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app id of the last payment started, or Constant.APP_ID when none has been
        // started.
        api = WXAPIFactory.createWXAPI(this, WeChatWay.getAppId());
        // When the API cannot handle the intent, no onResp will come to close the screen, so it
        // finishes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the first
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other reply types are ignored but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatWay.onPayResult(resp.errCode);
        }
        finish();
    }
}
