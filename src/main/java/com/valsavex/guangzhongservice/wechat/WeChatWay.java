package com.valsavex.guangzhongservice.wechat;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment and reports its outcome to the caller's PayCallBack: 0 paid, -1 error,
 * -2 cancelled. WeChat answers through wxapi.WXPayEntryActivity, which hands the code to
 * {@link #onPayResult(int)}. Without WeChat on the device it reports -1 at once and nothing is
 * paid.
 */
public class WeChatWay implements BasePayWay<WxPayBean> {

    /**
     * There is one instance per app id; asking with another id replaces it, and with it what
     * getAppId reports.
     */
    private static WeChatWay instance;
    /**
     * The callback of the payment WeChat has not answered yet.
     */
    private static PayCallBack pending;

    private final String appId;

    private WeChatWay(String appId) {
        this.appId = appId;
    }

    public static WeChatWay getInstance(String appId) {
        if (instance == null || !TextUtils.equals(appId, instance.appId)) {
            instance = new WeChatWay(appId);
        }
        return instance;
    }

    /**
     * The app id of the last payment started, for the entry activity that reads WeChat's answer.
     */
    public static String getAppId() {
        // Falls back to Constant.APP_ID while no payment has been started in this process.
        return instance == null ? Constant.APP_ID : instance.appId;
    }

    @Override
    public void startPay(Activity context, WxPayBean pb, PayCallBack callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            respond(callBack, -1);
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = pb.getAppid();
        req.partnerId = pb.getPartnerid();
        req.prepayId = pb.getPrepayid();
        req.nonceStr = pb.getNoncestr();
        req.timeStamp = pb.getTimestamp();
        req.packageValue = pb.getPackageX();
        req.sign = pb.getSign();
        // Stored before sending, since the answer arrives later through the entry activity. A
        // second payment started before the first is answered replaces this callback, and the
        // first then hears nothing.
        pending = callBack;
        if (!api.sendReq(req)) {
            // A request WeChat did not take gets no answer, so the wait is dropped and -1 reported
            // here.
            pending = null;
            respond(callBack, -1);
        }
    }

    /**
     * Hands WeChat's error code for the payment started last to its callback.
     */
    public static void onPayResult(int code) {
        // Taken and cleared first, so a repeated answer reaches the callback only once.
        PayCallBack callBack = pending;
        pending = null;
        if (callBack != null) {
            respond(callBack, code);
        }
    }

    private static void respond(PayCallBack callBack, int code) {
        try {
            callBack.onResponse(code);
        } catch (RemoteException e) {
            // A RemoteException from the callback is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
