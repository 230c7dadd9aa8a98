/*
 * Shows one service order's details and lets the user act on it. The order number, id, time and
 * price come from the launching Intent. The id is posted to "order/order_detail", and the views
 * are filled from the single data item of the reply. netSuccess branches on the reply type. An
 * OrderDetailBean refreshes the screen, while a BaseArrayBean is routed by the comeBacktype field,
 * which records which follow-up request is pending. The two action buttons have no fixed role:
 * their click handlers switch on the label text shown, so those strings must match exactly. The
 * other buttons open shop, technician, complaint or chat screens using ids cached from the last
 * detail reply.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.mine.activity.MineEvaluateDetailActivity;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.order.OrderStatusUntil;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderDetailAdapter;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderRefundAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDetailBean;
import com.valsavex.guangzhongservice.ui.order.dialog.OrderCancelDialog;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ZhiYueJiShiActivity;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.detail_type_img)
    ImageView detailTypeImg;
    @BindView(R.id.detail_type_title)
    TextView detailTypeTitle;
    @BindView(R.id.detail_type_content)
    TextView detailTypeContent;
    @BindView(R.id.detail_type_time)
    TextView detailTypeTime;
    @BindView(R.id.detail_cancle_btn)
    TextView detailCancleBtn;
    @BindView(R.id.detail_pay_btn)
    TextView detailPayBtn;
    @BindView(R.id.detail_user_name)
    TextView detailUserName;
    @BindView(R.id.detail_user_phone)
    TextView detailUserPhone;
    @BindView(R.id.detail_user_address)
    TextView detailUserAddress;
    @BindView(R.id.detail_shop_name)
    TextView detailShopName;
    @BindView(R.id.detail_shop_all_price)
    TextView detailShopAllPrice;
    @BindView(R.id.detail_order_remark)
    TextView detailOrderRemark;
    @BindView(R.id.detail_order_code)
    TextView detailOrderCode;
    @BindView(R.id.detail_order_time)
    TextView detailOrderTime;
    @BindView(R.id.detail_order_pay)
    TextView detailOrderPay;
    @BindView(R.id.detail_shop_recy)
    RecyclerView detailShopRecy;
    @BindView(R.id.detail_refund_line)
    LinearLayout detail_refund_line;
    @BindView(R.id.detail_refund_reason)
    TextView refund_reason;
    @BindView(R.id.detail_refund_remark)
    TextView refund_remark;
    @BindView(R.id.refund_recy)
    RecyclerView refund_recy;
    @BindView(R.id.detail_jishi_btn)
    RelativeLayout detail_jishi_btn;
    @BindView(R.id.detail_jishi_name)
    TextView detail_jishi_name;
    @BindView(R.id.detail_jishi_name1)
    TextView detail_jishi_name1;
    @BindView(R.id.relay_jishi_complete)
    RelativeLayout relay_jishi_complete;
    @BindView(R.id.detail_jishi_complete_time)
    TextView detail_jishi_complete_time;
    @BindView(R.id.refund_lost_line)
    LinearLayout refund_lost_line;
    @BindView(R.id.refund_success_line)
    LinearLayout refund_success_line;
    @BindView(R.id.refund_all_price)
    TextView refund_all_price;
    @BindView(R.id.refund_price)
    TextView refund_price;
    @BindView(R.id.refund_lost)
    TextView refund_lost;
    @BindView(R.id.order_refund_btn)
    RelativeLayout order_refund_btn;
    @BindView(R.id.relay_jishi_name)
    RelativeLayout relay_jishi_name;
    @BindView(R.id.detail_warranty_time)
    TextView detail_warranty_time;
    @BindView(R.id.detail_warranty_type)
    TextView detail_warranty_type;
    @BindView(R.id.detail_warranty_range)
    TextView detail_warranty_range;
    @BindView(R.id.detail_completion_time)
    TextView detail_completion_time;
    @BindView(R.id.detail_warranty_clause)
    TextView detail_warranty_clause;
    @BindView(R.id.linear_warranty)
    LinearLayout linear_warranty;
    @BindView(R.id.placeholder_view)
    View placeholder_view;
    @BindView(R.id.rela_completion_time)
    RelativeLayout rela_completion_time;

    /**
     * Order number from the launching Intent. It is only forwarded to the payment screen, never
     * refreshed from the server.
     */
    private String order_no;
    private String order_time;
    private String allPrice;
    OrderDetailAdapter shopAdapter;
    OrderRefundAdapter refundAdapter;
    List<OrderDetailBean.DataBean> dataBeanList;
    /**
     * Routing flag for BaseArrayBean replies: "order_get_reason" while cancel reasons are being
     * fetched, "cancel_success" while the cancel request is pending, and empty otherwise.
     */
    private String comeBacktype = "";
    /**
     * Order id from the Intent, or -1 when the extra is absent. It keys the detail reloads, while
     * order_id below is the id the server returned.
     */
    private int orderId;
    private int dianpuId;
    /**
     * Ids cached from the latest successful detail reply; they stay 0 until one arrives. order_id
     * is the id sent with the cancel, delete, complete and complaint requests.
     */
    private int order_id, goods_id, c_id,jishiId;
    private int order_status;//订单状态
    /**
     * Raw creation time from the reply. It is formatted through DateUtils for display and passed
     * unformatted as a long extra to the payment screen.
     */
    private long order_create_time;//订单创建时间
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_deatil;
    }

    @Override
    protected void initView() {
        order_no = getIntent().getStringExtra("order_no");
        // The string extra is parsed to an int. A missing extra gives -1, which makes initData and
        // orderCancelSuccess skip their request. A non-numeric string throws NumberFormatException
        // here.
        orderId = getIntent().getStringExtra("order_id") == null ? -1 : Integer.parseInt(getIntent().getStringExtra("order_id"));
        order_time = getIntent().getStringExtra("order_time");
        allPrice = getIntent().getStringExtra("pay_price");
        Log.e("lll",  "orderDetail order_no" + order_no );

        detailShopRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This list holds at most one item, because netSuccess clears it before adding the current
        // reply's data. The chat, cancel, evaluate and price-difference handlers read index 0, so
        // they need a successful detail reply first.
        dataBeanList = new ArrayList<>();
        shopAdapter = new OrderDetailAdapter(R.layout.adapter_evaluate_shop, dataBeanList);
        detailShopRecy.setAdapter(shopAdapter);


        // Refund images are laid out four per row. Their adapter is attached later in
        // setDetailData, and only when images exist.
        refund_recy.setLayoutManager(new GridLayoutManager(this,4));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        if (orderId != -1) {
            HashMap<String, String> map = new HashMap<>();
            // The raw extra string is sent rather than the parsed orderId; both hold the same
            // number when parsing succeeded.
            map.put("order_id", getIntent().getStringExtra("order_id"));
            Log.e("lll",  "order_id  orderDetail" + getIntent().getStringExtra("order_id") );
            // The reply comes back through netSuccess as an OrderDetailBean.
            iPrenserterImp.postFormBody(map, "order/order_detail", OrderDetailBean.class);
        }
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof OrderDetailBean) {
            OrderDetailBean bean = (OrderDetailBean) object;
            // The list is cleared before the status check, so after a reply with a status other
            // than 1 it stays empty.
            dataBeanList.clear();
            if (bean.status == 1) {
                dianpuId = bean.data.s_id;
                order_id = bean.data.order_id;
                goods_id = bean.data.goods_id;
                // The ids are cached here so that click handlers work without re-reading the
                // reply.
                c_id = bean.data.c_id;//评价的id,有则是已评价，为0就是未评价
                order_status = bean.data.order_status;
                dataBeanList.add(bean.data);
                order_create_time = bean.data.order_create_time;
                Log.i("TAG", "154=====" + new Gson().toJson(dataBeanList));


                // The header gets its image, texts and button labels from the numeric status. The
                // creation time is rendered as year.month.day hour:minute.
                orderStatusChang(bean.data.order_status, DateUtils.getDateToString(bean.data.order_create_time, "yyyy.MM.dd HH:mm"));
                //只有质保内才会用得到
                if (bean.data.warranty_time>0){
                    // The warranty block is considered only when warranty_time is positive;
                    // showWarranty filters further by status.
                    showWarranty(bean.data);
                }
                // For statuses above 2 the technician row appears and the technician id is cached
                // for detail_jishi_btn. A null true_name shows a placeholder in the first label
                // and an empty string in the second.
                if (bean.data.order_status > 2) {

                    jishiId = bean.data.id;
                    detail_jishi_btn.setVisibility(View.VISIBLE);
                    relay_jishi_name.setVisibility(View.VISIBLE);
                    if (bean.data.true_name==null) {
                        detail_jishi_name.setText("服务师傅：" + "暂无");
                    }else {
                        detail_jishi_name.setText("服务师傅：" + bean.data.true_name);
                    }
                    if (bean.data.true_name==null) {
                        detail_jishi_name1.setText("" );
                    }else {
                        detail_jishi_name1.setText(bean.data.true_name);
                    }
                }
                // Statuses above 9, except 21, also show the technician's completion time.
                if (bean.data.order_status > 9&&bean.data.order_status!=21) {
                    relay_jishi_complete.setVisibility(View.VISIBLE);
                    detail_jishi_complete_time.setText(DateUtils.getDateToString(bean.data.technician_complete_time,"yyyy.MM.dd HH:mm" ));
                }
//=======详情赋值
                setDetailData(bean.data);
                // The adapter is told to redraw only after the new data item has been added to its
                // list.
                shopAdapter.notifyDataSetChanged();
            }
        } else if (object instanceof BaseArrayBean) {
            BaseArrayBean bean = (BaseArrayBean) object;
            if (bean.status == 1) {
                if (comeBacktype.equals("order_get_reason")) {  //获取取消订单理由
                    List list = bean.data;
                    // The reasons dialog expects callbackObj[0] to be the chosen reason String.
                    // comeBacktype is switched before the cancel post, so its reply lands in the
                    // next branch.
                    new OrderCancelDialog(OrderDetailActivity.this, list, new DialogCallback() {
                        @Override
                        public void onCallBack(int type, Object... callbackObj) {
                            comeBacktype = "cancel_success";
                            String reason = (String) callbackObj[0];
                            HashMap<String, String> map = new HashMap<>();
                            map.put("order_id", order_id + "");
                            map.put("cancel_reason", reason);
                            iPrenserterImp.postFormBody(map, "order/cancel_order", BaseArrayBean.class);
                        }
                    }).showDialog();
                } else if (comeBacktype.equals("cancel_success")) {  //订单取消更改状态回原
                    // The flag is reset first, then the detail is reloaded so the header shows the
                    // cancelled status.
                    comeBacktype = "";
                    orderCancelSuccess("");
                } else {
                    // Any other successful BaseArrayBean reply, such as delete or complete, shows
                    // the server message and closes this screen.
                    ToastUtils.show(this, bean.msg);
                    finish();
                }
            } else {
                // For a failed reply only the server message is shown; the screen stays open.
                ToastUtils.show(this, bean.msg);
            }
        }
    }

    /**
     * Copies text fields of one detail item into the views. The refund, rejection and pay-method
     * fields are set for every status, even when their sections stay hidden.
     */
    private void setDetailData(OrderDetailBean.DataBean data) {
        detailUserName.setText(data.phone);
        detailUserPhone.setText(data.consigee);
        detailUserAddress.setText(data.address);
        detailShopName.setText("服务店铺：" + data.s_name);
        refund_reason.setText(data.cancel_reason);//退款原因
        refund_remark.setText(data.cancel_remarks);//退款说明
        // cancel_img must be non-null here. An adapter is built only when the list has images;
        // otherwise refund_recy keeps whatever adapter it had.
        if (data.cancel_img.size() > 0) {
            refundAdapter = new OrderRefundAdapter(R.layout.item_release_the_dynamic, data.cancel_img);
            refund_recy.setAdapter(refundAdapter);
        }
        detailOrderRemark.setText(data.order_remark);
        detailOrderCode.setText(data.order_no);
        detailOrderTime.setText(DateUtils.getDateToString(data.make_appointment_time, "yyyy.MM.dd HH:mm"));

        // Status 1 labels the amount with order_pay_price, while every other status shows
        // order_all_price.
        if (data.order_status==1){
            detailShopAllPrice.setText("应付款：￥" + data.order_pay_price);
        }else {
            detailShopAllPrice.setText("总金额：￥" + data.order_all_price);
        }
        //退款成功.
        refund_all_price.setText("￥" + data.order_pay_price);
        // Status 16 shows a refunded amount of zero; every other status shows order_pay_price.
        if (data.order_status==16){
            refund_price.setText("￥0");
        }else {
            refund_price.setText("￥" + data.order_pay_price);
        }

        refund_lost.setText("商家驳回原因：" + data.store_refund);//驳回原因
        // Only the three known pay codes set a label; a null or unknown code leaves detailOrderPay
        // unchanged.
        if (data.order_pay_code!=null){
            if (data.order_pay_code.equals("balance")){
                detailOrderPay.setText("余额支付");
            }else if (data.order_pay_code.equals("alipay")){
                detailOrderPay.setText("支付宝支付");
            }else if (data.order_pay_code.equals("wxpay")){
                detailOrderPay.setText("微信支付");
            }
        }
    }

    //判断订单状态
    private void orderStatusChang(int order_status, String time) {
        // detailCancleBtn and detailPayBtn are passed here, and their label text is what
        // onClickLeftBtn and onClickRightBtn later switch on.
        OrderStatusUntil.orderType(order_status, detailTypeImg, detailTypeTitle, detailTypeContent, detailTypeTime, time, detailCancleBtn, detailPayBtn);
        // Views are only made visible here, never hidden again, so a section shown for one status
        // stays shown after a reload.
        if (order_status == 15) {
            detail_refund_line.setVisibility(View.VISIBLE);
            order_refund_btn.setVisibility(View.VISIBLE);
        } else if (order_status == 16) {
            refund_lost_line.setVisibility(View.VISIBLE);
            refund_success_line.setVisibility(View.VISIBLE);
            order_refund_btn.setVisibility(View.VISIBLE);
        } else if (order_status == 17) {  //退款成功
            refund_success_line.setVisibility(View.VISIBLE);
            order_refund_btn.setVisibility(View.VISIBLE);
        }
    }

    //质保时间
    private void showWarranty(OrderDetailBean.DataBean data) {
        // Status must be above 10 and not 21, on top of the positive warranty_time check in
        // netSuccess.
        if (data.order_status > 10&&data.order_status!=21) {
            linear_warranty.setVisibility(View.VISIBLE);
            placeholder_view.setVisibility(View.GONE);
            rela_completion_time.setVisibility(View.VISIBLE);
            String order_time = DateUtils.getDateToString(data.user_complete_time,"yyyy-MM-dd" );
            // The end date string comes from DateUtils.getOldDate using the completion time and
            // warranty_time. It is displayed and also parsed back below to decide the warranty
            // state.
            String order_Nowtime = DateUtils.getOldDate(data.user_complete_time,data.warranty_time );
            // An empty start date blanks the period text instead of showing a dangling range.
            if (!TextUtils.isEmpty(order_time)) {
                detail_warranty_time.setText(order_time + "至" + order_Nowtime);
            } else {
                detail_warranty_time.setText("" );
            }
            // The end date is parsed with day precision and compared with currentTimeMillis. Once
            // the current time passes that parsed instant, the label switches to the expired text.
            if (System.currentTimeMillis()>DateUtils.getStringToDate(order_Nowtime,"yyyy-MM-dd" )){
                detail_warranty_type.setText("过期" );
            }else {
                detail_warranty_type.setText("在保" );
            }
            detail_warranty_range.setText(data.warranty);
            detail_completion_time.setText(DateUtils.getDateToString(data.user_complete_time,"yyyy-MM-dd" ));
            detail_warranty_clause.setText(data.Liability);

        }
    }

    @OnClick({R.id.detail_cancle_btn, R.id.detail_pay_btn, R.id.detail_shop_btn, R.id.detail_kefu_btn,
            R.id.order_refund_btn,R.id.detail_jishi_btn,R.id.detail_complaint_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_cancle_btn:
                onClickLeftBtn();
                break;
            case R.id.detail_pay_btn:
                onClickRightBtn();
                break;
            case R.id.detail_shop_btn://进入店铺
                // The shop id is sent as an int extra here, while onClickRightBtn sends the same
                // key as a String. Each target reads the type it was given.
                startActivity(new Intent(this, UserShopActivity.class).putExtra("dianpuId", dianpuId));
                break;
            case R.id.detail_complaint_btn://订单投诉
                startActivity(new Intent(this, OrderComplaintActivity.class).putExtra("order_id",order_id));
                break;
            case R.id.detail_jishi_btn://直约技师
                startActivity(new Intent(this, ZhiYueJiShiActivity.class).putExtra("id",jishiId));
                break;
            case R.id.order_refund_btn://客服
            case R.id.detail_kefu_btn://客服
                // Both buttons open a one-to-one chat whose conversation id is the shop id. This
                // needs dataBeanList to be non-empty, or get(0) throws IndexOutOfBoundsException.
                ConversationInfo info = new ConversationInfo();
                info.setGroup(false);
                info.setId(String.valueOf(dataBeanList.get(0).s_id));
                info.setTitle(dataBeanList.get(0).s_name);
                info.setTop(false);
                TUIConversationUtils.startChatActivity(info);
                break;
        }
    }

    /**
     * The action is chosen by exact label text; a label not listed here makes the click do
     * nothing.
     */
    private void onClickLeftBtn() {  //左右按钮没有标识符，只能判断内容了
        switch (detailCancleBtn.getText().toString()) {
            case "删除订单":
                HashMap<String, String> map = new HashMap<>();
                map.put("order_id", order_id + "");
                // The delete reply has no flag set, so netSuccess toasts and closes the screen.
                iPrenserterImp.postFormBody(map, "order/del_order", BaseArrayBean.class);
                break;
            case "查看评价":
                // A c_id of 0 means no evaluation exists yet, so nothing is opened.
                if (c_id!=0){
                    startActivity(new Intent(this, MineEvaluateDetailActivity.class).putExtra("Id",c_id));
                }
                break;
            case "取消订单":
                new SureOrNoDialog(OrderDetailActivity.this, "cancel", new DialogCallback() {
                    @Override
                    public void onCallBack(int type, Object... callbackObj) {
                        // The detail item is copied into an OrderDataBean. A status other than 1
                        // goes to RefundActivity with it. Status 1 instead fetches cancel reasons
                        // first and continues in netSuccess under the "order_get_reason" flag.
                        OrderDetailBean.DataBean data = dataBeanList.get(0);
                        OrderDataBean.DataBean bean = new OrderDataBean.DataBean(data.order_id, data.goods_id, data.order_status);
                        bean.goods_name = data.goods_name;
                        bean.order_all_price = data.order_all_price;
                        bean.order_pay_price = data.order_pay_price;
                        bean.picture = data.picture;
                        if (bean.order_status != 1) {
                            startActivity(new Intent(OrderDetailActivity.this, RefundActivity.class).putExtra("refund", bean));  //跳转取消订单
                        } else {
                            comeBacktype = "order_get_reason";
                            // The reasons request carries no parameters.
                            iPrenserterImp.startRequest(null, "order/get_reason", BaseArrayBean.class);
                        }
                    }
                }).showDialog();
                break;
            case "立即评价":
                // The evaluation payload is built from the cached item, with the pay price
                // converted to a String.
                MineEvaluateBean.EvaluateData evaluateData = new MineEvaluateBean.EvaluateData();
                evaluateData.goods_name = dataBeanList.get(0).goods_name;
                evaluateData.order_pay_price = dataBeanList.get(0).order_pay_price+"";
                evaluateData.spec_name = dataBeanList.get(0).spec_name;
                evaluateData.picture = dataBeanList.get(0).picture;
                evaluateData.order_id = dataBeanList.get(0).order_id;
                evaluateData.order_num = dataBeanList.get(0).order_num;
                startActivity(new Intent(this, EvaluateShopActivity.class).putExtra("pingjia", evaluateData));
                break;
            case "补差价":
                startActivity(new Intent(this,OrderAgioActivity.class).putExtra("orderNo", dataBeanList.get(0).order_no));
                break;
        }
    }

    private void onClickRightBtn() {
        // As with the left button, only the listed labels act; two labels lead to the same
        // repeat-purchase screen.
        switch (detailPayBtn.getText().toString()) {
            case "再次购买":
            case "再来一单":
                startActivity(new Intent(this, ShopDetailActivity.class)
                        .putExtra("goodsId", goods_id)
                        .putExtra("dianpuId", dianpuId + ""));
                break;
            case "立即支付":
                // The price sent to payment is the Intent's pay_price, not a value from the latest
                // reply. The creation time is passed as a long.
                startActivity(new Intent(this, PaySureActivity.class)
                        .putExtra("order_no", order_no)
                        .putExtra("order_id", order_id + "")
                        .putExtra("pay_price", allPrice + "")
                        .putExtra("order_time", order_create_time));
                break;
            case "确认完成":
                // Confirmation is offered only when order_status is 10. The complete reply has no
                // flag, so netSuccess toasts and closes the screen.
                if (order_status==10){
                    new SureOrNoDialog(OrderDetailActivity.this, "sureOrder", new DialogCallback() {
                        @Override
                        public void onCallBack(int type, Object... callbackObj) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("order_id",order_id + "");
                            iPrenserterImp.postFormBody(map, "order/complete_order", BaseArrayBean.class);
                        }
                    }).showDialog();
                }else {
                    ToastUtils.show(this,"请在服务完成后再确认");
                }

                break;
        }

    }


    //取消订单后
    private void orderCancelSuccess(String msg) {
        // Reloads the detail with the Intent's id, so the header and buttons reflect the cancelled
        // state.
        if (orderId != -1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", orderId + "");
            iPrenserterImp.postFormBody(map, "order/order_detail", OrderDetailBean.class);
        }
    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so returning from the refund, payment or
        // evaluation screens shows the current status.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id",orderId+"" );
        iPrenserterImp.postFormBody(map, "order/order_detail", OrderDetailBean.class);
    }
}
