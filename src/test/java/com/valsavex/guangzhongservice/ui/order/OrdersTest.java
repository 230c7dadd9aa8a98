/*
 * Robolectric tests for the order screens: the Order tab of MainActivity, OrderListActivity and
 * OrderDetailActivity, all run against the server store inherited from AppTest. Each test logs in
 * with its own phone number, seeds orders through order(phone, code) and then builds a screen. It
 * waits for asynchronous loads with waitFor, then checks row texts, visible action buttons,
 * started intents, toasts and the stored status. Row helpers lay lists out by hand so view holders
 * exist. Changes to store objects the app may be loading are made inside
 * synchronized(server.store).
 */
package com.valsavex.guangzhongservice.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderListActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RefundActivity;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Store;

public class OrdersTest extends AppTest {

    /**
     * buttons() reports visible buttons in this array's order, so every expected button list in
     * the tests follows it.
     */
    private static final int[] ROW_BUTTONS = {R.id.order_delete_btn, R.id.order_refund_btn, R.id.order_buy_btn, R.id.order_evaluate_btn};

    /** An order of the phone's user for the first goods, made in the server's state. */
    /** The list of the order tab of the given type, in the Order tab of MainActivity (as "back_mine" 3 opens it). */
    private RecyclerView ordersTab(int type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("back_mine", 3)).setup().get();
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("3");
        // Child tabs attach asynchronously. Waiting until all five are present keeps the loop
        // below from missing the wanted type and throwing.
        waitFor(() -> orders.getChildFragmentManager().getFragments().size() == 5);
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            // The match is on the fragment's type field, not its position, so the order in which
            // the manager lists children does not matter.
            if (f instanceof OrderChildFragment && ((OrderChildFragment) f).type == type) {
                return ((OrderChildFragment) f).recyclerView;
            }
        }
        // Reached only when none of the attached children has the requested type.
        throw new AssertionError("no tab " + type);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out by hand at 1080 by 20000 px makes the RecyclerView bind view
        // holders. The tall height lets many rows be bound together, such as all 13 in the paging
        // test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Gives a NullPointerException if the position has no bound holder, for example before the
        // adapter holds that many items.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // The view must be a TextView. Another type fails the cast, and an id not in the tree
        // gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> buttons(View row) {
        List<String> out = new ArrayList<>();
        for (int id : ROW_BUTTONS) {
            // INVISIBLE and GONE are both left out, so a row with no actions yields an empty list.
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                out.add(text(row, id));
            }
        }
        return out;
    }

    /** Taps a view and lets the main looper run (ButterKnife's clicks are debounced until it does). */
    private static void click(View view) {
        view.performClick();
        // Idling runs every task now due on the main looper, so work posted by the click has run
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the SureOrNoDialog on screen. */
    private static void confirm() {
        // Uses whichever dialog was shown last, so it must follow right after the click that
        // opened the prompt.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_yes));
    }

    private static ActivityController<OrderDetailActivity> detail(Store.Order o) {
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("order_id", "" + o.order_id).putExtra("order_no", o.order_no)
                .putExtra("pay_price", "" + o.order_pay_price).putExtra("order_time", o.order_create_time)).setup();
        // The order number showing in the code view means the first load has bound, and that it
        // bound this order rather than another.
        waitFor(() -> text(c.get().getWindow().getDecorView(), R.id.detail_order_code).equals(o.order_no));
        // Both the create's and the resume's loads are in; a late one would undo what a test shows next.
        waitForReplies();
        return c;
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Each call consumes one started intent. If nothing was started, getComponent fails with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void myOrdersByStatusComeTenAPageWithTheActionsTheirStatusAllows() {
        // A number used by no other test means the lists hold only the orders seeded here.
        String phone = "13900002301";
        loginAs(phone);
        // Thirteen orders are seeded in total: 11 here, then one of code 1 and one of code 11.
        for (int i = 0; i < 11; i++) {
            order(phone, 2);
        }
        order(phone, 1);
        Store.Order reviewable = order(phone, 11);
        RecyclerView all = ordersTab(0);
        // The first page holds 10 orders. Scrolling past the end loads the other 3, giving 13.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        // 100000 px overshoots any end of the list, so the load-more is triggered.
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 13);

        // Rows come newest first. The last-seeded order is row 0, the code-1 order is row 1, and
        // the code-2 orders follow.
        View first = row(all, 0);
        assertEquals("待评价", text(first, R.id.order_status));
        assertEquals(List.of("删除订单", "申请退款", "再次购买", "立即评价"), buttons(first));
        assertEquals("待付款", text(row(all, 1), R.id.order_status));
        assertEquals(List.of("取消订单", "立即付款"), buttons(row(all, 1)));
        assertEquals("待接单", text(row(all, 2), R.id.order_status));
        assertEquals(List.of("取消订单", "查看订单"), buttons(row(all, 2)));

        // ordersTab builds a fresh MainActivity. Type 4 lists only the code-11 order, so its count
        // is 1 of 13.
        RecyclerView toReview = ordersTab(4);
        waitFor(() -> toReview.getAdapter().getItemCount() == 1);
        View only = row(toReview, 0);
        assertEquals("待评价", text(only, R.id.order_status));
        // Tapping the row itself, not a button, opens the detail with the order id as a String
        // extra.
        only.performClick();
        Intent open = started((Activity) only.getContext(), OrderDetailActivity.class);
        assertEquals("" + reviewable.order_id, open.getStringExtra("order_id"));
    }

    @Test
    public void theOrderListOpensOnTheTabItIsGiven() {
        String phone = "13900002302";
        loginAs(phone);
        order(phone, 2);
        order(phone, 15);
        order(phone, 16);
        // Index 5 should select the sixth page; the last assertion checks that vp_content's
        // current item is 5.
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("index", 5)).setup().get();
        // The check allows the manager to hold more fragments than the six tabs.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() >= 6);
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderChildFragment && ((OrderChildFragment) f).type == 5) {
                list = ((OrderChildFragment) f).recyclerView;
            }
        }
        // Copied into an effectively final local so the lambda can capture it; list is reassigned
        // inside the loop.
        RecyclerView afterSale = list;
        // Of the three seeded orders, only the ones with codes 15 and 16 appear on this tab.
        waitFor(() -> afterSale.getAdapter().getItemCount() == 2);
        assertEquals("退款失败", text(row(afterSale, 0), R.id.order_status));
        assertEquals("平台处理中", text(row(afterSale, 1), R.id.order_status));
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void anOrdersDetailShowsItAndReloadsItOnReturn() {
        String phone = "13900002401";
        loginAs(phone);
        Store.Order o = order(phone, 2);
        // The address and pay code are set under the store lock before the detail is built, so its
        // first load already carries them.
        synchronized (server.store) {
            Store.Address a = new Store.Address();
            a.addr_id = server.store.nextId("addr");
            a.a_uid = o.user_id;
            a.addr_province = "广东省";
            a.addr_city = "广州市";
            a.addr_area = "天河区";
            a.addr_cont = "体育西路1号";
            a.addr_receiver = "张三";
            a.addr_phone = "13900002401";
            server.store.addresses.add(a);
            o.order_addrid = a.addr_id;
            o.order_pay_code = "balance";
        }
        ActivityController<OrderDetailActivity> c = detail(o);
        View root = c.get().getWindow().getDecorView();
        assertEquals("商家待接单", text(root, R.id.detail_type_title));
        assertEquals("服务店铺：" + server.store.shops.get(0).s_name, text(root, R.id.detail_shop_name));
        assertEquals("广东省广州市天河区体育西路1号", text(root, R.id.detail_user_address));
        assertTrue(shows(root, "张三"));
        assertEquals("总金额：￥100.0", text(root, R.id.detail_shop_all_price));
        assertEquals("余额支付", text(root, R.id.detail_order_pay));

        // The status and completion time change under the lock. Pausing and resuming then makes
        // the detail load again, and waitFor covers that reload being asynchronous.
        synchronized (server.store) {
            o.order_status = 11;
            o.user_complete_time = Store.now();
        }
        c.pause().resume();
        waitFor(() -> text(root, R.id.detail_type_title).equals("服务已完成"));
        assertEquals("立即评价", text(root, R.id.detail_cancle_btn));
        assertEquals("再来一单", text(root, R.id.detail_pay_btn));
    }

    @Test
    public void anUnpaidOrderIsCancelledWithAReasonAndAPaidOneGoesToARefund() {
        String phone = "13900002501";
        loginAs(phone);
        Store.Order paid = order(phone, 2);
        Store.Order unpaid = order(phone, 1);
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 2);

        // Newest first, row 0 is the unpaid order. Its order_buy_btn leads through the prompt to
        // the cancel-reason dialog.
        row(all, 0).findViewById(R.id.order_buy_btn).performClick();
        confirm();
        // The reason dialog appears some time after confirming. Waiting for a latest dialog that
        // has the reason list avoids picking up the prompt.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_cancle_recy) != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView reasonList = reasons.findViewById(R.id.order_cancle_recy);
        // The dialog lists one row per reason held by the server store.
        assertEquals(server.store.cancelReasons.size(), reasonList.getAdapter().getItemCount());
        click(row(reasonList, 0));
        click(reasons.findViewById(R.id.order_cancle_sure));
        // The store is checked first, then the row. It is rebound with the closed label once the
        // list has the new status.
        waitFor(() -> status(unpaid) == 20);
        waitFor(() -> text(row(all, 0), R.id.order_status).equals("订单已失效"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // After the cancel the paid order is row 1. The same button there, once confirmed, opens
        // RefundActivity with the row's bean under "refund". The stored status stays 2, because a
        // refund is only started.
        row(all, 1).findViewById(R.id.order_buy_btn).performClick();
        confirm();
        Intent refund = started((Activity) all.getContext(), RefundActivity.class);
        assertEquals(paid.order_id, ((OrderDataBean.DataBean) refund.getSerializableExtra("refund")).order_id);
        assertEquals(2, status(paid));
    }

    @Test
    public void confirmingCompletionMovesTheOrderToReviewButTheDetailWaitsForTheService() {
        String phone = "13900002601";
        loginAs(phone);
        Store.Order served = order(phone, 10);
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // For code 10, the evaluate slot carries the confirm-completion action, which moves the
        // order to code 11.
        assertEquals("确认完成", text(row(all, 0), R.id.order_evaluate_btn));
        row(all, 0).findViewById(R.id.order_evaluate_btn).performClick();
        confirm();
        waitFor(() -> status(served) == 11);
        waitFor(() -> text(row(all, 0), R.id.order_status).equals("待评价"));
        assertEquals("确认完成", ShadowToast.getTextOfLatestToast());

        Store.Order accepted = order(phone, 2);
        // In the detail, a code-2 order shows the same label on the pay button. Tapping it only
        // shows a toast and leaves the status at 2.
        OrderDetailActivity detail = detail(accepted).get();
        assertEquals("确认完成", text(detail.getWindow().getDecorView(), R.id.detail_pay_btn));
        click(detail.findViewById(R.id.detail_pay_btn));
        assertEquals("请在服务完成后再确认", ShadowToast.getTextOfLatestToast());
        assertEquals(2, status(accepted));
    }

    @Test
    public void aClosedOrderIsDeletedFromTheListOrItsDetail() {
        String phone = "13900002701";
        loginAs(phone);
        Store.Order closed = order(phone, 20);
        RecyclerView all = ordersTab(0);
        // The condition also needs the bound row to have the button, so row() finds a view holder
        // at position 0.
        waitFor(() -> all.getAdapter().getItemCount() == 1 && row(all, 0).findViewById(R.id.order_buy_btn) != null);
        assertEquals("删除订单", text(row(all, 0), R.id.order_buy_btn));
        row(all, 0).findViewById(R.id.order_buy_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        // status() reads -1 after the delete, and the list falls back to its empty text.
        assertEquals(-1, status(closed));
        assertTrue(shows(all.getRootView(), "暂无数据"));

        Store.Order other = order(phone, 20);
        OrderDetailActivity detail = detail(other).get();
        assertEquals("删除订单", text(detail.getWindow().getDecorView(), R.id.detail_cancle_btn));
        click(detail.findViewById(R.id.detail_cancle_btn));
        // The detail closes itself after a delete, so the wait is on isFinishing rather than on a
        // toast.
        waitFor(detail::isFinishing);
        assertEquals(-1, status(other));
    }

    @Test
    public void buyingAgainOpensTheGoodsOfTheOrder() {
        String phone = "13900002801";
        loginAs(phone);
        Store.Order reviewed = order(phone, 12);
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("再次购买", text(row(all, 0), R.id.order_buy_btn));
        row(all, 0).findViewById(R.id.order_buy_btn).performClick();
        Intent goods = started((Activity) all.getContext(), ShopDetailActivity.class);
        // goodsId is read as an int extra with default 0, and dianpuId holds the shop id as a
        // String.
        assertEquals(reviewed.goods_id, goods.getIntExtra("goodsId", 0));
        assertEquals("" + reviewed.s_id, goods.getStringExtra("dianpuId"));

        // Both orders come from order() with the same goods, so the code-11 detail's pay button is
        // expected to open reviewed.goods_id too.
        OrderDetailActivity detail = detail(order(phone, 11)).get();
        click(detail.findViewById(R.id.detail_pay_btn));
        goods = started(detail, ShopDetailActivity.class);
        assertEquals(reviewed.goods_id, goods.getIntExtra("goodsId", 0));
    }

    @Test
    public void theDetailHeaderFollowsTheStatusAndTheWarrantyItsDates() {
        String phone = "13900002402";
        loginAs(phone);
        View unpaid = detail(order(phone, 1)).get().getWindow().getDecorView();
        assertEquals("订单待付款", text(unpaid, R.id.detail_type_title));
        assertEquals("请在15分钟内付款，超时订单将关闭", text(unpaid, R.id.detail_type_content));
        assertEquals("取消订单", text(unpaid, R.id.detail_cancle_btn));
        assertEquals("立即支付", text(unpaid, R.id.detail_pay_btn));
        assertEquals("应付款：￥100.0", text(unpaid, R.id.detail_shop_all_price));

        Store.Order refunding = order(phone, 15);
        synchronized (server.store) {
            // A reason is set so the detail shows the refund line with it.
            refunding.cancel_reason = "重复下单";
        }
        View refund = detail(refunding).get().getWindow().getDecorView();
        assertEquals("退款处理中", text(refund, R.id.detail_type_title));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.detail_refund_line).getVisibility());
        assertEquals("重复下单", text(refund, R.id.detail_refund_reason));

        View closed = detail(order(phone, 20)).get().getWindow().getDecorView();
        assertEquals("订单已关闭", text(closed, R.id.detail_type_title));
        assertEquals("再来一单", text(closed, R.id.detail_pay_btn));

        // goods 4 has a 30-day warranty from the day the user confirmed completion
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // For 10 days ago, the 30-day range still covers today, giving the in-warranty label. For
        // 40 days ago it ended 10 days back, giving the expired label.
        for (int daysAgo : new int[]{10, 40}) {
            Store.Order done = order(phone, 12);
            // Times are in seconds, as the multiplication by 1000 for Date shows. The range runs
            // from completion to completion plus 30 × 86400.
            long completed = Store.now() - daysAgo * 86400L;
            synchronized (server.store) {
                done.goods_id = 4;
                done.user_complete_time = completed;
            }
            View warranty = detail(done).get().getWindow().getDecorView();
            assertEquals(day.format(new Date(completed * 1000)) + "至" + day.format(new Date((completed + 30 * 86400L) * 1000)),
                    text(warranty, R.id.detail_warranty_time));
            assertEquals(daysAgo < 30 ? "在保" : "过期", text(warranty, R.id.detail_warranty_type));
            assertEquals("订单已评价", text(warranty, R.id.detail_type_title));
        }
        // None of the five detail loads above reported a missing order.
        assertFalse(ShadowToast.showedToast("订单不存在"));
    }

    @Test
    public void aRowReboundToAnOrderOfAnUnlistedStatusKeepsNoneOfTheLastOrdersActions() {
        String phone = "13900024901";
        loginAs(phone);
        Store.Order o = order(phone, 1);
        RecyclerView all = ordersTab(0);
        // The wait needs both the count and the code-1 buttons, so the row has been bound once
        // with actions before it is rebound.
        waitFor(() -> all.getAdapter().getItemCount() == 1 && buttons(row(all, 0)).equals(List.of("取消订单", "立即付款")));
        synchronized (server.store) {
            // Code 13 gets no label or buttons from the adapter. Rebinding the same row must clear
            // the text and hide all four buttons left from code 1.
            o.order_status = 13;
        }
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        // The refresh is asynchronous, so the wait is on the adapter's data and not on the view.
        waitFor(() -> ((OrderAdapter) all.getAdapter()).getData().get(0).order_status == 13);
        assertEquals("", text(row(all, 0), R.id.order_status));
        assertEquals(List.of(), buttons(row(all, 0)));
    }

    @Test
    public void aLoadMoreThatFailsOnTheNetworkLoadsTheSamePageNextTime() {
        String phone = "13900024902";
        loginAs(phone);
        for (int i = 0; i < 13; i++) {
            order(phone, 2);
        }
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        // Pointing the base URL at a path that does not answer makes the load-more request fail.
        // The finally block restores it, even if the wait throws, so later requests reach the
        // server.
        System.setProperty("api.base.url", server.baseUrl() + "unreachable/");
        try {
            all.scrollBy(0, 100000);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
        // Scrolling back up and down again triggers another load-more. Reaching 13 means the
        // 3-order second page was requested again; a skip to a third page would have added
        // nothing.
        all.scrollBy(0, -100000);
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 13);
    }

    /** Picks reason i in the cancel dialog once it is shown, and confirms it. */
    private static void cancelWithReason(int i) {
        // Same wait as in the list test, so the prompt is not mistaken for the reason dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_cancle_recy) != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The reason list is laid out through row() like the order lists, so its rows have holders
        // to click.
        click(row(reasons.findViewById(R.id.order_cancle_recy), i));
        click(reasons.findViewById(R.id.order_cancle_sure));
    }

    @Test
    public void aCancelSendsThePickedReasonFromTheDetailAndFromTheList() {
        String phone = "13900002502";
        loginAs(phone);
        Store.Order fromDetail = order(phone, 1);
        OrderDetailActivity detail = detail(fromDetail).get();
        click(detail.findViewById(R.id.detail_cancle_btn));
        confirm();
        // The stored reason must equal the one at index 1, showing that the pick reaches the
        // server and not just the dialog.
        cancelWithReason(1);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.detail_type_title).equals("订单已关闭"));
        assertEquals(server.store.cancelReasons.get(1), fromDetail.cancel_reason);

        Store.Order fromList = order(phone, 1);
        RecyclerView all = ordersTab(0);
        // The order cancelled from the detail is still listed, so the count is 2 and the newest
        // one, fromList, is row 0.
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        row(all, 0).findViewById(R.id.order_buy_btn).performClick();
        confirm();
        cancelWithReason(2);
        waitFor(() -> status(fromList) == 20);
        assertEquals(server.store.cancelReasons.get(2), fromList.cancel_reason);
    }

    @Test
    public void theOrderListKeepsEachTabsOrdersWhenItIsRecreated() {
        loginAs("13900002303");
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup();
        // Recreating destroys and rebuilds the activity. The tag check shows each tab is found
        // again under the ViewPager adapter's "android:switcher:<pager id>:<item id>" tag, whose
        // item id equals its type.
        c.recreate();
        int tabs = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderChildFragment) {
                assertEquals("android:switcher:" + R.id.vp_content + ":" + ((OrderChildFragment) f).type, f.getTag());
                tabs++;
            }
        }
        assertEquals(6, tabs);
        // after a first move, a jump of two tabs shows what the server holds now
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        androidx.viewpager.widget.ViewPager pager = c.get().findViewById(R.id.vp_content);
        pager.setCurrentItem(5);
        // The order is seeded only after the first move, so tab 3 holding one order can only come
        // from a load made after the jump to it.
        order("13900002303", 6);
        pager.setCurrentItem(3);
        OrderChildFragment serving = (OrderChildFragment) c.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":3");
        waitFor(() -> ((OrderAdapter) serving.recyclerView.getAdapter()).getData().size() == 1);
    }
}
