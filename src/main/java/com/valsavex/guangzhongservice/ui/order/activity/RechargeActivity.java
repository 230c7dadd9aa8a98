/*
 * Recharge screen that shows the wallet balance, a two-column grid of recharge packages, a free
 * amount field and an Alipay or WeChat Pay choice, then asks the server for a payment order and
 * hands it to that payment SDK. The amount comes from the typed text when there is any, otherwise
 * from chooseItem; picking a package empties the text and typing drops the package, so only one
 * source is live at a time. rec_type, set by the two payment rows, decides which server call pay()
 * makes. Alipay runs on a worker thread and reports back through mHandler, while WeChat Pay
 * answers through a PayCallBack.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.alipay.AuthResult;
import com.valsavex.guangzhongservice.alipay.PayResult;
import com.valsavex.guangzhongservice.joe.bean.MyWalletBean;
import com.valsavex.guangzhongservice.joe.bean.MyWxPayBean;
import com.valsavex.guangzhongservice.joe.network.RetrofitUtils;
import com.valsavex.guangzhongservice.joe.network.api.JoeService;
import com.valsavex.guangzhongservice.joe.network.callback.BaseRequestCallBackCopy;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.mine.until.MoneyEditText;
import com.valsavex.guangzhongservice.ui.order.adapter.RechargeDiscountAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.CeShiBean;
import com.valsavex.guangzhongservice.ui.order.bean.RechargeDiscountBean;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;
import com.valsavex.guangzhongservice.wechat.PayCallBack;
import com.valsavex.guangzhongservice.wechat.WeChatWay;
import com.valsavex.guangzhongservice.wechat.WxPayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 充值中心
 */

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.recharge_balance)
    TextView rechargeBalance;
    @BindView(R.id.recharge_edit)
    MoneyEditText rechargeEdit;
    @BindView(R.id.recharge_recy)
    RecyclerView rechargeRecy;
    @BindView(R.id.recharge_zhifubao_img)
    ImageView rechargeZhifubaoImg;
    @BindView(R.id.recharge_weixin_img)
    ImageView rechargeWeixinImg;

    RechargeDiscountAdapter discountAdapter;
    List<RechargeDiscountBean> discountList;
    /**
     * Either "alipay" or "wxpay"; pay() sends it as pay_code, and any value other than "wxpay"
     * takes the Alipay path.
     */
    String rec_type = "alipay";//支付宝
    String rechargePrice = "";
    /**
     * Package tapped in the grid, or null when none is chosen or after the user types an amount.
     */
    RechargeDiscountBean chooseItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        rechargeRecy.setLayoutManager(new GridLayoutManager(this, 2));
        discountList = new ArrayList<>();
        discountAdapter = new RechargeDiscountAdapter(R.layout.adapter_recharge_discount, discountList, new DialogCallback() {
            @Override
            public void onCallBack(int code, Object... objects) {
                // The adapter passes the tapped package as objects[0]; the code argument is not
                // read.
                chooseItem = (RechargeDiscountBean) objects[0];
                // Emptying the field makes the recharge button fall back to chooseItem, since
                // typed text is checked first.
                rechargeEdit.setText("");
            }
        });
        rechargeRecy.setAdapter(discountAdapter);
    }

    @Override
    protected void initData() {
        // The user cannot dismiss the dialog; it is closed only from onFinish.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> maps = new HashMap<>(16);
        RetrofitUtils.getInstance().createInterface(JoeService.class).getMyWallet(maps).enqueue(new BaseRequestCallBackCopy<MyWalletBean>(this) {
            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onSuccessful(MyWalletBean data) {
                // The balance is shown as the server's string, with no formatting.
                rechargeBalance.setText(data.getUser_account());
            }

        });
        // The four packages are built here rather than fetched; each title ends with its loop
        // index, so index 2 gives "充100送202", from which the recharge button sends 100.
        for (int i = 0; i < 4; i++) {
            RechargeDiscountBean bean = new RechargeDiscountBean("充100送20" + i, "10元现金+10元代金券" + i, false);
            discountList.add(bean);
        }
        // The adapter was created over the empty list in initView, so it must be told the list has
        // filled.
        discountAdapter.notifyDataSetChanged();
        // Limits the amount text to 8 characters, for example "12345.67".
        rechargeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    @Override
    protected void initListener() {
        rechargeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text clears the package, so the setText("") in the package
                // callback does not undo the choice it has just made.
                if (s.length() > 0) {
                    for (RechargeDiscountBean rechargeDiscountBean : discountList) {
                        rechargeDiscountBean.choose = false;
                        // Redraws the grid so no package is shown as chosen; it runs once for each
                        // entry.
                        discountAdapter.notifyDataSetChanged();
                    }
                    chooseItem = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void netSuccess(Object data) {
        // A CeShiBean result is turned into a WeChat Pay request the same way pay() does it,
        // except that its timestamp is made a String by concatenation.
        if (data instanceof CeShiBean) {
            CeShiBean.DataBean dataBean = ((CeShiBean) data).getData();

            WxPayBean bean = new WxPayBean();
            bean.setAppid(dataBean.getAppid());
            bean.setNoncestr(dataBean.getNoncestr());
            bean.setPackageX(dataBean.getPackageX());
            bean.setPartnerid(dataBean.getPartnerid());
            bean.setPrepayid(dataBean.getPrepayid());
            bean.setSign(dataBean.getSign());
            bean.setTimestamp(dataBean.getTimestamp() + "");

            weChatPay(bean);
        }
    }


    @OnClick({R.id.recharge_detail, R.id.recharge_zhifubao, R.id.recharge_weixin, R.id.recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_detail:
                startActivity(new Intent(this, RechargeDetailActivity.class));
                break;
            case R.id.recharge_zhifubao:
                // The two check images are swapped by hand, and rec_type follows the row that was
                // tapped.
                rechargeZhifubaoImg.setBackgroundResource(R.drawable.select_yes);
                rechargeWeixinImg.setBackgroundResource(R.drawable.select_no);
                rec_type = "alipay";
                break;
            case R.id.recharge_weixin:
                rechargeZhifubaoImg.setBackgroundResource(R.drawable.select_no);
                rechargeWeixinImg.setBackgroundResource(R.drawable.select_yes);
                rec_type = "wxpay";
                break;
            case R.id.recharge_btn:
                //充值
                if (TextUtils.isEmpty(rechargeEdit.getText().toString().trim()) && chooseItem == null) {
                    Toast.makeText(this, "请先输入充值的金额", Toast.LENGTH_LONG).show();
                } else if (!TextUtils.isEmpty(rechargeEdit.getText().toString().trim())) {
                    rechargePrice = rechargeEdit.getText().toString().trim();
                    pay(rechargePrice);
                } else {
                    if (null != chooseItem) {
                        // The amount is the first number of the package's title: "充100送200"
                        // sends 100.
                        rechargePrice = chooseItem.name.replaceAll("\\D*(\\d+).*", "$1");
                        System.out.println("rechargePrice====>" + rechargePrice);
                        pay(rechargePrice);
                    }
                }
                break;
        }
    }


    /**
     * Asks the server for a payment order for the given amount as a string, with points fixed at
     * "0", and passes the reply to the SDK chosen by rec_type. The WeChat reply's fields are
     * copied into a WxPayBean for weChatPay, while the Alipay reply is a single order string
     * handed to aliPay. The loading dialog blocks the screen until onFinish closes it.
     */
    private void pay(String rechargePrice) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> maps = new HashMap<>(16);
        maps.put("pay_code", rec_type);
        maps.put("rech_amount", rechargePrice);
        maps.put("points", "0");

        if (rec_type.equals("wxpay")) {
            RetrofitUtils.getInstance().createInterface(JoeService.class).rechargeWx(maps).enqueue(new BaseRequestCallBackCopy<MyWxPayBean>(this) {
                @Override
                public void onFinish() {
                    dialog.dismiss();
                }

                @Override
                public void onSuccessful(MyWxPayBean data) {
                    WxPayBean bean = new WxPayBean();
                    bean.setAppid(data.getAppid());
                    bean.setNoncestr(data.getNoncestr());
                    bean.setPackageX(data.getPackageX());
                    bean.setPartnerid(data.getPartnerid());
                    bean.setPrepayid(data.getPrepayid());
                    bean.setSign(data.getSign());
                    bean.setTimestamp(data.getTimestamp());

                    weChatPay(bean);
                }
            });
        } else {
            RetrofitUtils.getInstance().createInterface(JoeService.class).rechargeAli(maps).enqueue(new BaseRequestCallBackCopy<String>(this) {
                @Override
                public void onFinish() {
                    dialog.dismiss();
                }

                @Override
                public void onSuccessful(String data) {
                    aliPay(data);
                }
            });
        }
    }

    @Override
    protected void netFailed(Object failedData) {

    }

    /**
     * Values of Message.what that tell mHandler which kind of Alipay result it has been sent.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created during construction on the main thread, so this Handler is tied to the main looper
     * and handleMessage can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" counts as success here; any other status ends in the same
                    // failure toast with an empty reason.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(RechargeActivity.this, OrderPaySuccessActivity.class);
                        intent.putExtra("result", "recharge");
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.show(RechargeActivity.this, "支付失败:" + "");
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
                        // Both outcomes show the AuthResult's string form in a toast; nothing else
                        // changes on screen.
                        ToastUtils.show(RechargeActivity.this,
                                "auth_success==" + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.show(RechargeActivity.this, "auth_failed==" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * 支付宝
     *
     * @param orderInfo 支付签名
     */
    private void aliPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen, so its result map is
                // posted to mHandler as SDK_PAY_FLAG for handling on the main thread; true asks
                // the SDK to show its own loading indicator.
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 从服务器获取所需参数进行微信支付
     */
    private void weChatPay(WxPayBean wxPayBean) {
        // The WeChat client is looked up by the app id from the server reply. Code 0 closes the
        // screen with no success page, -1 and -2 show a failure or cancel toast, and any other
        // code is only logged.
        WeChatWay.getInstance(wxPayBean.getAppid())
                .startPay(this, wxPayBean, new PayCallBack() {
                    @Override
                    public void onResponse(int code) {
                        Log.d("code---->", String.valueOf(code));
                        switch (code) {
                            case 0:
                                finish();
                                break;
                            case -1:
                                ToastUtils.show(RechargeActivity.this, "支付失败");
                                break;
                            case -2:
                                ToastUtils.show(RechargeActivity.this, "取消支付");
                                break;
                        }
                    }
                });
    }
}
