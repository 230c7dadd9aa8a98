/*
 * Shows a payment confirmation screen for an order or a VIP purchase, counts down a fifteen-minute
 * payment window, and lets the user pay from their balance, with Alipay or with WeChat Pay.
 * initView reads the order details from the launching Intent and starts the countdown, and each
 * onResume asks for the wallet balance. The pay button posts a form to an endpoint chosen by
 * pay_type, and the response class is chosen by rec_type, so netSuccess can tell which flow
 * answered from the result's runtime type. Alipay runs on a background thread and reports back
 * through mHandler, WeChat reports through a callback, and balance payment finishes directly in
 * netSuccess. Each success path opens either the main screen (VIP) or the order success screen,
 * chosen by isOpenVip.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.alipay.AuthResult;
import com.valsavex.guangzhongservice.alipay.PayResult;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseObjectBean;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineWalletBean;
import com.valsavex.guangzhongservice.ui.order.bean.OrderPayBean;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.valsavex.guangzhongservice.wechat.PayCallBack;
import com.valsavex.guangzhongservice.wechat.WeChatWay;
import com.valsavex.guangzhongservice.wechat.WxPayBean;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class PaySureActivity extends BaseActivity {

    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.pay_surplus)
    TextView paySurplus;
    @BindView(R.id.pay_recharge)
    TextView payRecharge;
    @BindView(R.id.recharge_zhifubao_img)
    ImageView rechargeZhifubaoImg;
    @BindView(R.id.recharge_weixin_img)
    ImageView rechargeWeixinImg;
    @BindView(R.id.pay_yue_img)
    ImageView pay_yue_img;
    /**
     * order_no, order_id, pay_price and pay_type come from Intent extras in initView; an empty or
     * missing pay_type means an ordinary order and "vip" means a membership purchase.
     */
    private String order_no;
    private String pay_price;
    private String pay_type;
    private String order_id;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Remaining milliseconds of the payment window; getTimeDuring sets it once, and each runnable
     * tick lowers it by 1000, never below zero.
     */
    private long countdownTime;
    /**
     * Selected payment method, one of "alipay", "wxpay" or "balance", and Alipay until another row
     * is tapped; it picks the response class in onViewClicked and the handling in netSuccess.
     */
    String rec_type = "alipay";
    /**
     * Order creation time in seconds, since getTimeDuring multiplies it by 1000 before comparing
     * it with the current millisecond time; 0 when the extra is absent.
     */
    private long order_time;
    /**
     * Set only when the pay button is pressed with pay_type "vip"; all three success paths read
     * it.
     */
    private boolean isOpenVip = false;//判断是否是在进行开通会员操作

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_sure;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        order_no = getIntent().getStringExtra("order_no");
        order_id = getIntent().getStringExtra("order_id");
        pay_price = getIntent().getStringExtra("pay_price");
        pay_type = getIntent().getStringExtra("pay_type");
        // A missing order_time becomes 0, which makes getTimeDuring grant the full 15 minutes.
        order_time = getIntent().getLongExtra("order_time",0);
        payPrice.setText("￥" + pay_price);
        getTimeDuring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed after returning from RechargeActivity;
        // the answer reaches netSuccess as a MineWalletBean.
        iPrenserterImp.startRequest(null, "personal/my_wallet", MineWalletBean.class);
    }

    /**
     * Drives the countdown ticks; onDestroy clears it.
     */
    Handler handler = new Handler();


    private void getTimeDuring() {
        // Example: an order created 5 minutes ago gives 900000 - 300000 = 600000 ms, shown as
        // "10:00". If more than 15 minutes have passed, it stays at 0 and the first tick closes.
        if (order_time != 0){
            //15分钟时间戳 - (当前时间 - 创建订单时)
            countdownTime = Math.max(0, 15 * 60 * 1000 - (DateUtils.getCurTimeLong() - order_time * 1000));
        }else {
            countdownTime = 15 * 60 * 1000;
        }
        // countdownTime never exceeds 15 minutes, so the minute and second fields are enough to
        // show it.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        String date = format.format(countdownTime);
        payTime.setText("确认支付剩余时间：" + date);
        // The first tick comes one second after the initial text, and the runnable then
        // reschedules itself.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each tick takes one second off, redraws, and closes the screen with a toast once the text
     * reads "00:00"; starting from 2000 ms, the ticks show 00:01 and then 00:00 and close.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countdownTime = Math.max(0, countdownTime - 1000);
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            String date = format.format(countdownTime);
            payTime.setText("确认支付剩余时间：" + date);
            if (date.equals("00:00")) {
                ToastUtils.show(PaySureActivity.this, "该订单已取消");
                finish();
            }
            // Reposts on every tick, including the one that called finish; the chain ends only
            // when onDestroy clears the handler.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The balance, Alipay and WeChat rows act as one radio group: each tap marks its own image
     * select_yes, marks the other two select_no, and records rec_type.
     */
    @OnClick({R.id.pay_recharge, R.id.pay_yue,R.id.recharge_zhifubao, R.id.recharge_weixin, R.id.recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_recharge://充值
                // Recharging happens in another screen; onResume refreshes the balance shown here
                // on return.
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.pay_yue:
                rechargeZhifubaoImg.setBackgroundResource(R.drawable.select_no);
                rechargeWeixinImg.setBackgroundResource(R.drawable.select_no);
                pay_yue_img.setBackgroundResource(R.drawable.select_yes);
                rec_type = "balance";
                break;
            case R.id.recharge_zhifubao:
                rechargeZhifubaoImg.setBackgroundResource(R.drawable.select_yes);
                rechargeWeixinImg.setBackgroundResource(R.drawable.select_no);
                pay_yue_img.setBackgroundResource(R.drawable.select_no);
                rec_type = "alipay";
                break;
            case R.id.recharge_weixin:
                rechargeZhifubaoImg.setBackgroundResource(R.drawable.select_no);
                rechargeWeixinImg.setBackgroundResource(R.drawable.select_yes);
                pay_yue_img.setBackgroundResource(R.drawable.select_no);
                rec_type = "wxpay";
                break;
            case R.id.recharge_btn:
                Map<String, Object> map = new HashMap<>();
                // paycode always carries the current rec_type, while the other parameter and the
                // endpoint depend on pay_type.
                map.put("paycode", rec_type);
                String url = "";
                if (TextUtils.isEmpty(pay_type)) {
                    Log.e("lll","paysure order_no  "+order_no);
                    map.put("order_num", order_no);
                    url = "order/orderNumberPay";
                } else if (pay_type.equals("vip")) {
                    isOpenVip = true;
                    map.put("money", pay_price);
                    url = "vip/pay";
                }
                Log.i("TAG", "123支付参数===" + map);
                // The response class tags the flow: BaseStringBean carries the Alipay order
                // string, OrderPayBean the WeChat payment parameters, and BaseObjectBean the
                // finished balance payment.
                if (rec_type.equals("alipay")) {
                    iPrenserterImp.postFormBody(map, url, BaseStringBean.class);
                } else if (rec_type.equals("wxpay")) {
                    iPrenserterImp.postFormBody(map, url, OrderPayBean.class);
                } else if (rec_type.equals("balance")) {
                    iPrenserterImp.postFormBody(map, url, BaseObjectBean.class);
                }
                break;
        }
    }


    @Override
    protected void netSuccess(Object object) {
        // Alipay flow: status 1 hands the data string to the SDK, and any other status shows the
        // server message.
        if (object instanceof BaseStringBean) {
            BaseStringBean bean = (BaseStringBean) object;
            if (bean.status == 1) {
                if (rec_type.equals("alipay")) {
                    //支付宝
                    aliPay(bean.data);
                }
            } else {
                ToastUtils.show(this, bean.msg);
            }
        } else if (object instanceof BaseObjectBean) {
            // Balance flow: status 1 means the payment is already done, so the screen moves
            // straight to its VIP or order success target.
            BaseObjectBean bean = (BaseObjectBean) object;
            if (bean.status == 1) {
                if (isOpenVip){
                    startActivity(new Intent(this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("back_mine", 4));
                    finish();
                }else {
                    startActivity(new Intent(this, OrderPaySuccessActivity.class)
                            .putExtra("result", "recharge")
                            .putExtra("order_no", order_no)
                            .putExtra("order_id",order_id));
                }
                finish();
            } else {
                ToastUtils.show(this, bean.msg);
            }
        } else if (object instanceof OrderPayBean) {
            // WeChat flow: the server fields are copied into a WxPayBean and the numeric timestamp
            // is turned into a String; a status other than 1 shows nothing.
            OrderPayBean bean = (OrderPayBean) object;
            if (bean.status == 1) {
                WxPayBean wxPayBean = new WxPayBean();
                wxPayBean.setAppid(bean.data.appid);
                wxPayBean.setNoncestr(bean.data.noncestr);
                wxPayBean.setPackageX(bean.data.packageX);
                wxPayBean.setPartnerid(bean.data.partnerid);
                wxPayBean.setPrepayid(bean.data.prepayid);
                wxPayBean.setSign(bean.data.sign);
                wxPayBean.setTimestamp("" + bean.data.timestamp);
                weChatPay(wxPayBean);
            }
        } else if (object instanceof MineWalletBean) {
            // Answer to the wallet request from onResume.
            MineWalletBean bean = (MineWalletBean) object;
            if (bean.status == 1) {
                paySurplus.setText("钱包余额：￥" + bean.data.user_account);
            }
        }
    }

    @Override
    protected void netFailed(Object error) {

    }


    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread; the
     * parameter holds the order string from BaseStringBean.data, not an app id.
     */
    private void aliPay(String appid) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySureActivity.this);
                Map<String, String> result = alipay.payV2(appid, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the result to mHandler, so it is handled on the thread that created the
                // activity and may touch the UI.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it binds to
     * that thread's looper and handleMessage can start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the raw result map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("TAG","218===="+resultInfo+"---"+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Same success routing as the balance flow in netSuccess.
                        if (isOpenVip){
                            startActivity(new Intent(PaySureActivity.this, MainActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("back_mine", 4));
                            finish();
                        }else {
                            startActivity(new Intent(PaySureActivity.this, OrderPaySuccessActivity.class)
                                    .putExtra("result", "recharge")
                                    .putExtra("order_no", order_no)
                                    .putExtra("order_id",order_id));
                        }
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        ToastUtils.show(PaySureActivity.this, "支付失败:");
                        // Any status other than success, cancel included, closes the screen after
                        // the toast.
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.show(PaySureActivity.this, "auth_success==" + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.show(PaySureActivity.this, "auth_failed==" + authResult);
                    }
                    break;
                }
            }
        }
    };


    /**
     * 发起微信支付
     */
    private void weChatPay(WxPayBean wxPayBean) {
        // The WeChatWay instance is fetched with the app id from the server response. An error
        // keeps the screen open so another method can be tried, while a cancel closes it.
        WeChatWay.getInstance(wxPayBean.getAppid()).startPay(PaySureActivity.this, wxPayBean, new PayCallBack() {
            @Override
            public void onResponse(int code) {
                Log.d("code---->", String.valueOf(code));
                switch (code) {
                    case 0://成功
                        if (isOpenVip){
                            startActivity(new Intent(PaySureActivity.this, MainActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("back_mine", 4));
                            finish();
                        }else {
                            startActivity(new Intent(PaySureActivity.this, OrderPaySuccessActivity.class)
                                    .putExtra("result", "recharge")
                                    .putExtra("order_no", order_no)
                                    .putExtra("order_id",order_id));
                        }
                        finish();
                        break;
                    case -1://错误
                        ToastUtils.show(PaySureActivity.this, "支付失败");
                        break;
                    case -2://取消
                        ToastUtils.show(PaySureActivity.this, "取消支付");
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and any Alipay result not yet delivered, so neither runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }
}
