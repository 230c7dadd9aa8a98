/*
 * Shows one tab of the user's orders as a paged list and turns taps on each order's action labels
 * into screens or requests. loadData posts the tab's status filter and page to order/get_order;
 * netSuccess then sorts every response by its class: order pages fill beanList, which the adapter
 * shares, while BaseArrayBean replies trigger a reload of page 1. The adapter callback records the
 * tapped order in fields before initClickChoose dispatches on the label, because the cancel-reason
 * and UpdateOrderBean replies arrive later in netSuccess and read those fields.
 */
package com.valsavex.guangzhongservice.ui.order;

import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.order.activity.EvaluateShopActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderAgioActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.activity.PaySureActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RefundActivity;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.CanelOrderBean;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.order.bean.UpdateOrderBean;
import com.valsavex.guangzhongservice.ui.order.dialog.OrderCancelDialog;
import com.valsavex.guangzhongservice.ui.order.dialog.OrderCancelSuccessDialog;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderChildFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tab index read by loadData: 0 to 5 each map to an order_status filter, and any other value
     * sends the request without one.
     */
    public int type;
    private int page = 1;
    private int firstIndex = 0;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<OrderDataBean.DataBean> beanList;
    OrderAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Order id from the latest adapter tap; the cancel_order post in netSuccess reads it because
     * the reason dialog is built there, outside initClickChoose.
     */
    private int orderId;
    /**
     * These three copies are taken when "立即付款" or an unlisted label is tapped. The
     * UpdateOrderBean response reuses them.
     */
    private int mOrderId;
    private double mPayPrice;
    private long m_order_creat_time;
    /**
     * Order number for the "补差价" screen.
     */
    private String orderNo;
    private String order_no;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_child;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new OrderAdapter(R.layout.adapter_order_child, beanList, new DialogCallback() {
            @Override
            public void onCallBack(int chooseId, Object... result) {
                // The casts unbox result[1] and result[2], so the adapter must send a Double price
                // and a Long creation time, or the cast throws ClassCastException; result[3] is
                // read only when present.
                String chooseTypeStr = (String) result[0];
                double price = (double) result[1];
                long order_creat_time = (long) result[2];
                orderId = chooseId;
                // Only a four-value callback carries an order number; with three values orderNo
                // keeps what an earlier tap stored.
                if(result.length == 4){
                    orderNo = (String) result[3];
                }
                initClickChoose(chooseId,chooseTypeStr,price,order_creat_time);
            }
        });
        // Shown by the adapter whenever beanList is empty, for example after a page-1 reply with
        // no data.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(rl -> {
            page = 1;
            loadData(1, type);
        });
        // Increments page before the request, e.g. from 1 to 2, so the request and the page field
        // always agree.
        refreshLayout.setOnLoadMoreListener(rl -> loadData(++page, type));
    }

    /**
     * Dispatches on the tapped label; OrderId equals the orderId field set just before, and rows
     * are found by matching it against order_id in beanList.
     */
    private void initClickChoose(int OrderId,String chooseType,double payPrice, long order_creat_time) {
        switch (chooseType) {
            case "查看订单":
                Log.e("lll", "order_id fragment"+ OrderId);
                // The id is passed as a string extra under order_id.
                startActivity(new Intent(context, OrderDetailActivity.class).putExtra("order_id", OrderId + ""));
                break;
            case "再次购买":
                // Opens the shop detail for every row whose order_id matches, passing goods_id as
                // an int and s_id as a string.
                for (int i = 0; i < beanList.size(); i++) {
                    if(beanList.get(i).order_id == OrderId){
                        startActivity(new Intent(context, ShopDetailActivity.class)
                                .putExtra("goodsId",beanList.get(i).goods_id)
                                .putExtra("dianpuId",beanList.get(i).s_id+""));
                    }
                }
                break;
            case "取消订单":
                new SureOrNoDialog(context, "cancel", new DialogCallback() {
                    @Override
                    public void onCallBack(int chooseId, Object... result) {
                        for (OrderDataBean.DataBean dataBean : beanList) {
                            if(dataBean.order_id == OrderId){
                                // The row is looked up only after the user confirms. An order
                                // whose order_status is not 1 goes straight to the refund screen
                                // with its row; status 1 first fetches cancel reasons, answered by
                                // a CanelOrderBean in netSuccess.
                                if(dataBean.order_status !=1){
                                    startActivity(new Intent(context,RefundActivity.class).putExtra("refund",dataBean));
                                }else {
                                    iPrenserterImp.startRequest(null, "order/get_reason", CanelOrderBean.class);
                                }
                            }
                        }
                    }
                }).showDialog();
                break;
            case "确认完成":
                new SureOrNoDialog(context, "sureOrder", new DialogCallback() {
                    @Override
                    public void onCallBack(int chooseId, Object... result) {
                        // On confirm the order id is posted as a string to order/complete_order.
                        HashMap<String,String> paramsMap = new HashMap<>();
                        paramsMap.put("order_id",OrderId+"");
                        iPrenserterImp.postFormBody(paramsMap,"order/complete_order", BaseArrayBean.class);
                    }
                }).showDialog();
                break;
            case "立即付款":
                mOrderId = orderId;
                mPayPrice = payPrice;
                m_order_creat_time = order_creat_time;
                HashMap<String, String> map = new HashMap<>();
                map.put("order_id", orderId + "");
                // Opens the pay screen for each matching row; id and price travel as strings, e.g.
                // 12 and 99.5 become "12" and "99.5", while the creation time stays a long.
                for (int i = 0; i < beanList.size(); i++) {
                    if(beanList.get(i).order_id == OrderId){
                        startActivity(new Intent(context, PaySureActivity.class)
                                .putExtra("order_no",beanList.get(i).order_no)
                                .putExtra("order_id", mOrderId + "")
                                .putExtra("pay_price", mPayPrice + "")
                                .putExtra("order_time", m_order_creat_time));
                    }
                }

                break;
            case "申请退款":
                // Collects rows with this order_id and sends the first; with no match the first
                // row of the whole list is sent instead.
                ArrayList<OrderDataBean.DataBean> beans = new ArrayList<>();
                for (OrderDataBean.DataBean dataBean : beanList) {
                    if(dataBean.order_id == OrderId){
                        beans.add(dataBean);
                    }
                }
                startActivity(new Intent(context,RefundActivity.class)
                        .putExtra("refund",!beans.isEmpty() ? beans.get(0) : beanList.get(0)));
                break;
            case "立即评价":
                // A new list is made for each match, so the screen receives the last matching row,
                // copied into an EvaluateData with its pay price turned into a string.
                ArrayList<MineEvaluateBean.EvaluateData> evaluateBeans = null;
                for (OrderDataBean.DataBean dataBean : beanList) {
                    if(dataBean.order_id == OrderId){
                           evaluateBeans = new ArrayList<>();
                           MineEvaluateBean.EvaluateData evaluateBean = new MineEvaluateBean.EvaluateData();
                           evaluateBean.goods_name = dataBean.goods_name;
                           evaluateBean.order_pay_price = dataBean.order_pay_price+"";
                           evaluateBean.spec_name = dataBean.spec_name;
                           evaluateBean.picture = dataBean.picture;
                           evaluateBean.order_id = dataBean.order_id;
                           evaluateBean.order_num = dataBean.order_num;
                           evaluateBeans.add(evaluateBean);
                    }
                }
                // The entry goes under the key pingjia.
                startActivity(new Intent(context, EvaluateShopActivity.class).putExtra("pingjia",evaluateBeans.get(0)));
                break;
            case "补差价":
                // Sends the orderNo field under the key orderNo rather than the order id.
                startActivity(new Intent(context,OrderAgioActivity.class).putExtra("orderNo",orderNo));
                break;
            case "删除订单":
                HashMap<String,String> paramsMap = new HashMap<>();
                // Posts the id to order/del_order; the reply is handled with the other
                // BaseArrayBean results.
                paramsMap.put("order_id",OrderId+"");
                iPrenserterImp.postFormBody(paramsMap,"order/del_order", BaseArrayBean.class);
                break;
            default:
                // Any other label opens the pay screen for this order, saving its values as the
                // "立即付款" tap does. It also stores order_no for the UpdateOrderBean response.
                mOrderId = OrderId;
                mPayPrice = payPrice;
                m_order_creat_time = order_creat_time;
                for (int i = 0; i < beanList.size(); i++) {
                    if(beanList.get(i).order_id == OrderId){
                        order_no = beanList.get(i).order_no;
                        startActivity(new Intent(context, PaySureActivity.class)
                                .putExtra("order_no",beanList.get(i).order_no)
                                .putExtra("order_id", mOrderId + "")
                                .putExtra("pay_price", mPayPrice + "")
                                .putExtra("order_time", m_order_creat_time));
                    }
                }
                break;
        }
    }

    /**
     * Each call opens a new non-cancelable loading dialog, stores it in the dialog field, then
     * posts the filter with the page and a fixed limit of 10.
     */
    private void loadData(int page, int type) {
        dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // each tab filters on its own set of order statuses
        if (type == 0) {
            // Tab 0 sends the literal status "0".
            map.put("order_status", type + "");
        } else if (type == 1) {
            map.put("order_status", "2");
        } else if (type == 2) {
            // Several statuses go as one comma-separated value, e.g. type 3 sends "6,7,8,9,10".
            map.put("order_status", "3,4,5");
        } else if (type == 3) {
            map.put("order_status", "6,7,8,9,10");
        } else if (type == 4) {
            map.put("order_status", "11");
        } else if (type == 5) {
            map.put("order_status", "15,16,17");
        }
        map.put("page", page + "");
        map.put("limit", 10 + "");
        Log.i("TAG", "195======" + map);
        iPrenserterImp.postFormBody(map, "order/get_order", OrderDataBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including the first display and each
        // return from the screens the action labels open.
        page = 1;
        loadData(1, type);
    }

    @Override
    protected void netSuccess(Object o) {
        if (o instanceof OrderDataBean) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Reads the page field, which matches the page just requested because every loadData
            // call passes the field's value. Page 1 ends the refresh spinner and empties the list
            // before appending; later pages end the load-more spinner.
            if (page == 1) {
                refreshLayout.finishRefresh();
                beanList.clear();
            } else {
                refreshLayout.finishLoadMore();
            }
            OrderDataBean orderDataBean = (OrderDataBean) o;
            Log.i("TAG", "245==="+new Gson().toJson(orderDataBean));
            // Only status 1 adds rows; the list is notified even when data is null or empty, so an
            // emptied page 1 shows the empty view.
            if (orderDataBean.status == 1) {
                if (orderDataBean.data != null && orderDataBean.data.size() > 0) {
                    beanList.addAll(orderDataBean.data);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(context, orderDataBean.msg);
            }
        }else if(o instanceof BaseArrayBean){
            BaseArrayBean baseArrayBean = (BaseArrayBean) o;
            // Replies to the complete, delete and cancel posts all land here: success shows msg
            // and reloads from page 1, failure only shows msg.
            if(baseArrayBean.status == 1){
                ToastUtils.show(context,baseArrayBean.msg);
                page = 1;
                loadData(1, type);
            }else {
                ToastUtils.show(context,baseArrayBean.msg);
            }
        }else if(o instanceof CanelOrderBean){
            CanelOrderBean canelOrderBean = (CanelOrderBean) o;
            // Only status 1 opens the reason picker, which gets the data list as it arrived.
            if(canelOrderBean.status == 1){
                List reason = canelOrderBean.data;
                new OrderCancelDialog(context, reason, new DialogCallback() {
                    @Override
                    public void onCallBack(int chooseId, Object... result) {
                        // The chosen reason is sent with the order_id.
                        String s = (String) result[0];
                        HashMap<String,String> paramsMap = new HashMap<>();
                        paramsMap.put("order_id",orderId+"");
                        paramsMap.put("cancel_reason",s);
                        iPrenserterImp.postFormBody(paramsMap,"order/cancel_order", BaseArrayBean.class);
                    }
                }).showDialog();
            }
        }else if(o instanceof UpdateOrderBean){
                Log.e("lll", "netSuccess: order_no:  " + order_no);
                // Opens the pay screen with the values saved by the last pay or default-branch tap
                // and the order_no stored in the default branch.
                startActivity(new Intent(context, PaySureActivity.class)
                        .putExtra("order_no",order_no)
                        .putExtra("order_id", mOrderId + "")
                        .putExtra("pay_price", mPayPrice + "")
                        .putExtra("order_time", m_order_creat_time));
        }


    }

    @Override
    protected void netFailed(Object o) {
        // Only a page load shows the loading dialog (netFinish closes it): a failed one ends the
        // spinner as netSuccess does and takes back the page number that load-more advanced.
        if (dialog != null && dialog.isShowing()) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
                // E.g. a failed load of page 3 sets page back to 2, so the next load-more asks for
                // page 3 again.
                page--;
            }
        }
    }

    @Override
    public void netFinish() {
        super.netFinish();
        // Runs after the base handling and dismisses the dialog from the latest loadData; each
        // loadData replaces the field, so only the newest dialog is reachable here.
        dialog.dismiss();
    }

    @Override
    protected void initListener() {

    }

    private void orderCancelSuccess(String reason){
        new OrderCancelSuccessDialog(context).showDialog();
    }
}
