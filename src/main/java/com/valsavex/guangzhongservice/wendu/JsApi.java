/*
 * Exposes methods that the shop page's scripts call through the bridge: Alipay and WeChat payment,
 * closing the screen, going to login, reading the shop token, and an echo test. Both payment calls
 * store the script's CompletionHandler in one shared field and answer it later with "200" on
 * success or "500" otherwise. Alipay runs on a worker thread and posts its result map back through
 * mHandler, while WeChat results arrive through a PayCallBack. Because the field is shared, a new
 * payment call replaces the handler of any earlier pending one.
 */
package com.valsavex.guangzhongservice.wendu;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.valsavex.guangzhongservice.alipay.PayResult;
import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.valsavex.guangzhongservice.wechat.PayCallBack;
import com.valsavex.guangzhongservice.wechat.WeChatWay;
import com.valsavex.guangzhongservice.wechat.WxPayBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsApi  {
    /**
     * Tags Alipay result messages posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    public JsApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * Completion of the latest payment call, overwritten by each aliPay or wxpay call and answered
     * once that payment's result comes back.
     */
    private CompletionHandler<String> handler;
    private Activity activity;
    /**
     * The no-argument Handler binds to the looper of the thread that builds JsApi. WebShopActivity
     * builds it in initView, so results are handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned, wrapped in PayResult to read its
                    // status and result strings.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG","218===="+resultInfo+"---"+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        handler.complete("200");
                    } else {
                        // Any status other than "9000", including a null one, answers "500" and
                        // shows a failure toast.
                        handler.complete("500");
                        ToastUtils.show(activity, "支付失败:");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @JavascriptInterface
    public void aliPay(Object msg, CompletionHandler<String> handler) {
        this.handler=handler;
        // payV2 runs on a new thread, and its result map is sent to mHandler instead of being
        // handled here.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // msg.toString() is passed as the order string.
            Map<String, String> result = alipay.payV2(msg.toString(), true);
            Message message = new Message();
            message.what = SDK_PAY_FLAG;
            message.obj = result;
            mHandler.sendMessage(message);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @JavascriptInterface
    public void wxpay(Object msg, CompletionHandler<String> handler) {
        this.handler=handler;
        try {
            // msg must be a JSON object string with appid, noncestr, package, partnerid, prepayid,
            // sign and timestamp. getString throws on a missing key, and that exception is
            // rethrown unchecked.
            JSONObject jsonObject=new JSONObject(msg.toString());
            WxPayBean wxPayBean=new WxPayBean();
            wxPayBean.setAppid(jsonObject.getString("appid"));
            wxPayBean.setNoncestr(jsonObject.getString("noncestr"));
            // The JSON key "package" is stored through setPackageX.
            wxPayBean.setPackageX(jsonObject.getString("package"));
            wxPayBean.setPartnerid(jsonObject.getString("partnerid"));
            wxPayBean.setPrepayid(jsonObject.getString("prepayid"));
            wxPayBean.setSign(jsonObject.getString("sign"));
            wxPayBean.setTimestamp(jsonObject.getString("timestamp"));
            weChatPay(wxPayBean);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    private void weChatPay(WxPayBean wxPayBean) {
        // The WeChatWay instance is requested with the appid taken from the order JSON.
        WeChatWay
                .getInstance(wxPayBean.getAppid())
                .startPay(activity, wxPayBean, new PayCallBack() {
                    @Override
                    public void onResponse(int code) {
                        Log.d("code---->", String.valueOf(code));
                        // Codes map to the same answers aliPay gives: error and cancel both answer
                        // "500" and differ only in their toast.
                        switch (code) {
                            case 0://支付成功
                                handler.complete("200");
                                break;
                            case -1://支付错误
                                handler.complete("500");
                                ToastUtils.show(activity, "支付失败");
                                break;
                            case -2://取消支付
                                handler.complete("500");
                                ToastUtils.show(activity, "取消支付");
                                break;
                        }
                    }
                });
    }
    /**
     * Closes the hosting screen and returns an empty string to the script as the result.
     */
    @JavascriptInterface
    public String finish(Object msg) {
        activity.finish();
        return "";
    }
    /**
     * Opens LoginActivity, then closes the hosting screen so that back does not return to the
     * shop.
     */
    @JavascriptInterface//到登录
    public String toLogin(Object msg) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        return "";
    }
    @JavascriptInterface//获取token
    public String getToken(Object msg) {
        // Reads the "shopToken" key from the default SPUtils store, and gives "" when the key is
        // absent.
        return SPUtils.getInstance().getString("shopToken","");
    }

    /**
     * Echo test that completes at once with msg plus a fixed suffix, so "hi" answers "hi [ asyn
     * call]".
     */
    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        handler.complete(msg + " [ asyn call]");
    }






}
