/*
 * Lets the user enter an amount for an existing order and pay it by Alipay or by the wxpay route.
 * A tap on either pay button checks the amount and the order number from the launching intent,
 * stores the chosen channel in rec_type, and then pay() posts the amount to the matching backend
 * call. For Alipay, the returned order string goes to the SDK on a worker thread, and the result
 * comes back to mHandler on the main thread. For wxpay, the parameters are copied into a WxPayBean
 * for WeChatWay, whose callback reports an error code; either success opens
 * OrderPaySuccessActivity with result "recharge" and closes this screen.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.alipay.AuthResult;
import com.valsavex.guangzhongservice.alipay.PayResult;
import com.valsavex.guangzhongservice.joe.bean.MyWxPayBean;
import com.valsavex.guangzhongservice.joe.network.RetrofitUtils;
import com.valsavex.guangzhongservice.joe.network.api.JoeService;
import com.valsavex.guangzhongservice.joe.network.callback.BaseRequestCallBackCopy;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.valsavex.guangzhongservice.wechat.PayCallBack;
import com.valsavex.guangzhongservice.wechat.WeChatWay;
import com.valsavex.guangzhongservice.wechat.WxPayBean;

import java.util.HashMap;
import java.util.Map;

public class OrderAgioActivity extends BaseActivity {

    @BindView(R.id.agio_edit)
    EditText agioEdit;

    /**
     * Payment channel, set by onViewClicked just before pay(). pay() sends it as pay_code and also
     * uses it to pick the endpoint, so any value other than "wxpay", including the initial empty
     * string, takes the Alipay branch.
     */
    String rec_type = "";

    /**
     * Read from the "orderNo" intent extra in initData and sent as out_trade_no on every attempt;
     * onViewClicked refuses to pay when it is empty.
     */
    private String orderNo;

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries a payV2 result map and SDK_AUTH_FLAG an
     * auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Opens the same success screen with the same "recharge" marker as the
                        // wxpay path, and finish() keeps back navigation from returning to this
                        // form.
                        startActivity(new Intent(OrderAgioActivity.this, OrderPaySuccessActivity.class).putExtra("result", "recharge"));

                        finish();
                    } else {
                        ToastUtils.show(OrderAgioActivity.this, "支付失败:");
                    }
                    break;
                }


                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.show(OrderAgioActivity.this, "auth_success" + "==" + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.show(OrderAgioActivity.this, "auth_failed" + "==" + authResult);
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_agio;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initListener() {

    }



    /**
     * Shared handler for both payment buttons. The trimmed amount is checked first, then the order
     * number, and only when both pass is rec_type set from the clicked view's id and pay()
     * started. Example: a field holding "  12.5 " sends "12.5" as rech_amount, while a blank field
     * shows a toast and sends nothing.
     */
    @OnClick({R.id.recharge_zhifubao, R.id.recharge_weixin})
    public void onViewClicked(View view) {

        if (TextUtils.isEmpty(agioEdit.getText().toString().trim())) {
            ToastUtils.show(agioEdit.getContext(), "请先输入金额");
            return;
        }

        if (orderNo.isEmpty()) {
            ToastUtils.show(agioEdit.getContext(), "这个是无效订单号");
            return;
        }

        switch (view.getId()) {
            case R.id.recharge_zhifubao:
                rec_type = "alipay";
                break;
            case R.id.recharge_weixin:
                rec_type = "wxpay";
                break;
        }

        pay(agioEdit.getText().toString().trim());
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object error) {

    }

    //充值
    private void pay(String rechargePrice) {
        // The dialog is made non-cancelable so back cannot dismiss it while the request runs; each
        // branch's onFinish is what closes it.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        Map<String, Object> map = new HashMap<>(16);
        map.put("pay_code", rec_type);
        map.put("rech_amount", rechargePrice);
        // points is always sent as "0", and the amount travels as the raw trimmed text, not a
        // parsed number.
        map.put("points", "0");
        map.put("out_trade_no", orderNo);

        // Only the exact string "wxpay" selects this branch; its response is a parameter bean
        // rather than a plain string.
        if (rec_type.equals("wxpay")) {
            RetrofitUtils.getInstance().createInterface(JoeService.class)
                    .bcjWx(map)
                    .enqueue(new BaseRequestCallBackCopy<MyWxPayBean>(this) {

                        @Override
                        public void onFinish() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSuccessful(MyWxPayBean data) {
                            // Copies the seven signed parameters from the server bean, field by
                            // field, into the type that WeChatWay.startPay takes.
                            WxPayBean wxPayBean = new WxPayBean();
                            wxPayBean.setAppid(data.getAppid());
                            wxPayBean.setNoncestr(data.getNoncestr());
                            wxPayBean.setPackageX(data.getPackageX());
                            wxPayBean.setPartnerid(data.getPartnerid());
                            wxPayBean.setPrepayid(data.getPrepayid());
                            wxPayBean.setSign(data.getSign());
                            wxPayBean.setTimestamp(data.getTimestamp());
                            weChatPay(wxPayBean);
                        }
                    });
        } else {
            RetrofitUtils.getInstance().createInterface(JoeService.class)
                    .bcjAli(map)
                    .enqueue(new BaseRequestCallBackCopy<String>(this) {
                        @Override
                        public void onFinish() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onSuccessful(String data) {
                            // The response string is passed to aliPay as its appid argument, which
                            // payV2 receives as its order info.
                            aliPay(data);
                        }
                    });
        }
    }

    /**
     * Runs PayTask.payV2 on a new thread because the call blocks until the payment UI returns. The
     * result map is wrapped in a Message tagged SDK_PAY_FLAG and handed to mHandler, so it is
     * handled on the main thread. The true argument asks the SDK to show its loading indicator.
     */
    private void aliPay(final String appid) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderAgioActivity.this);
                Map<String, String> result = alipay.payV2(appid, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void weChatPay(WxPayBean wxPayBean) {
        System.out.println("11======>>" + wxPayBean.getAppid());
        // A WeChatWay instance is fetched for the app id from the server response. The callback
        // maps errCode 0, -1 and -2 to success, failure and cancel, and any other code falls
        // through the switch with no effect.
        WeChatWay.getInstance(wxPayBean.getAppid()).startPay(this, wxPayBean, new PayCallBack() {
            @Override
            public void onResponse(int errCode) {
                //支付回调
                Log.d("code---->", String.valueOf(errCode));
                switch (errCode) {
                    case 0:
                        //成功
                        startActivity(new Intent(OrderAgioActivity.this, OrderPaySuccessActivity.class).putExtra("result", "recharge"));
                        finish();
                        break;
                    case -1:
                        //失败
                        ToastUtils.show(OrderAgioActivity.this, "支付失败");
                        break;
                    case -2:
                        //取消
                        ToastUtils.show(OrderAgioActivity.this, "取消支付");
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears messages already queued on mHandler, so a pay or auth result queued before
        // destruction is not handled against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
