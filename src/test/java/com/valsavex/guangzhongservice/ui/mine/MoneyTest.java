/*
 * Robolectric tests for the wallet screens: coupon centre, my coupons, coupon choice for an order,
 * recharge, balance history and VIP payment. Each test seeds a user with userWith, which logs in
 * and writes the balance and coupon rows straight into server.store. It then opens an activity,
 * waits for text to appear, taps views, and checks toasts, started or result intents, and the
 * store afterwards. Every read or write of server.store in this file runs inside
 * synchronized(server.store).
 */
package com.valsavex.guangzhongservice.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.activity.MineCollarCenterActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineVipActivity;
import com.valsavex.guangzhongservice.ui.order.activity.PaySureActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RechargeActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RechargeDetailActivity;
import com.valsavex.guangzhongservice.ui.order.activity.VoucherActivity;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

public class MoneyTest extends AppTest {

    /** ButterKnife ignores a click until the main looper has run the one before it: tests start with clicks on. */
    @Before
    public void clicksOn() throws Exception {
        // The field is static, so setBoolean takes null as its receiver; setAccessible lets
        // reflection write it whatever its access modifier.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * performClick returns true only if a click listener ran, so tapping a view with no listener
     * fails the test; idling the main looper then runs whatever the click posted before the test
     * checks its effects.
     */
    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup drives the activity through create, start and resume and makes it visible, so its
     * start-up code has run when it is returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * RecyclerView makes view holders only during layout, so the list is measured and laid out
     * before a row is looked up; a position outside the 1080x8000 area has no holder, and the
     * lookup returns null, so the call throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(View row, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A logged-in user with a balance, holding the given coupon templates. */
    private String userWith(String phone, double balance, int... coupons) {
        String token = loginAs(phone);
        // The lock is held while the user and coupon rows change, the same monitor every store
        // access here takes.
        synchronized (server.store) {
            Store.User u = server.store.userByToken(token);
            u.user_account = balance;
            // Each template number adds its own row with a fresh id from nextId, so repeating a
            // number gives the user two copies.
            for (int coupon : coupons) {
                Store.UserCoupon c = new Store.UserCoupon();
                c.c_id = server.store.nextId("user_coupon");
                c.user_id = u.user_id;
                c.coupon_id = coupon;
                server.store.userCoupons.add(c);
            }
        }
        return token;
    }

    /**
     * Returns the live Store.User object, so later reads see changes the app made. Java monitors
     * are reentrant, so calling this inside another synchronized(server.store) block, as the tests
     * do, does not deadlock.
     */
    private static Store.User user(String token) {
        synchronized (server.store) {
            return server.store.userByToken(token);
        }
    }

    @Test
    public void couponCentreListsTheCouponsToClaimAndClaimsOne() {
        String token = userWith("13610101037", 0);
        MineCollarCenterActivity screen = open(MineCollarCenterActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> shows(root, "新人满100减20"));
        // the five coupons to claim that have not expired
        assertEquals(5, list.getAdapter().getItemCount());
        // Rows exist only once row() has laid the list out, so the fifth coupon is read through
        // it.
        assertEquals("康泰满300减40", label(row(list, 4), R.id.vourcher_name));
        View first = row(list, 0);
        assertEquals("领卷", label(first, R.id.voucher_btn));
        // Claiming the first coupon removes it from the list, which drops from five rows to four.
        tap(first.findViewById(R.id.voucher_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(root, "平台满200减30"));
        synchronized (server.store) {
            // user(token) is called for each coupon row; it takes the lock this block already
            // holds.
            assertTrue(server.store.userCoupons.stream()
                    .anyMatch(c -> c.user_id == user(token).user_id && c.coupon_id == 1));
        }
    }

    @Test
    public void myCouponsShowTheUsableAndTheExpiredOnes() {
        // Template 2 is still valid and template 9 has expired, so the screen shows one of each.
        userWith("13610101038", 0, 2, 9);
        VoucherActivity screen = open(VoucherActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shows(root, "平台满200减30") && shows(root, "过期券满50减5"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The usable coupon comes first and its button reads 使用; tapping it starts MainActivity.
        assertEquals("平台满200减30 使用", label(row(list, 0), R.id.vourcher_name) + " " + label(row(list, 0), R.id.voucher_btn));
        assertEquals("过期券满50减5", label(row(list, 1), R.id.vourcher_name));
        tap(row(list, 0).findViewById(R.id.voucher_btn));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // a coupon whose threshold the order does not reach is refused
    @Test
    public void anOrderTakesOnlyACouponItsPriceReaches() {
        userWith("13610101039", 0, 2, 1);
        // The order price 150.00 sets the threshold: template 2 needs 200, so row 0 is refused,
        // while template 1 needs 100, so row 1 is accepted.
        VoucherActivity screen = open(VoucherActivity.class,
                new Intent().putExtra("voucher", "order").putExtra("order_price", "150.00"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && shows(screen.getWindow().getDecorView(), "新人满100减20"));
        tap(row(list, 0).findViewById(R.id.voucher_btn));
        assertEquals("该代金券不符合需求", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        tap(row(list, 1).findViewById(R.id.voucher_btn));
        ShadowActivity shadow = shadowOf(screen);
        // The chosen coupon goes back with result code 999 and its bean serialized under "result",
        // and the activity finishes.
        assertEquals(999, shadow.getResultCode());
        assertEquals("新人满100减20", ((VoucherBean.DataBean.EffectiveBean) shadow.getResultIntent()
                .getSerializableExtra("result")).c_coupon_title);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rechargeShowsTheBalanceAndAnUnpaidBillingLeavesIt() {
        String token = userWith("13610101040", 50);
        RechargeActivity screen = open(RechargeActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        // The seeded balance 50 is a double, so the screen shows it as 50.0.
        waitFor(() -> shows(root, "50.0"));
        RecyclerView packages = screen.findViewById(R.id.recharge_recy);
        assertEquals("充100送200", label(row(packages, 0), R.id.rech_dis_name));
        // Choose the first package and the WeChat channel, then pay.
        tap(row(packages, 0));
        tap(screen.findViewById(R.id.recharge_weixin));
        tap(screen.findViewById(R.id.recharge_btn));
        // the WeChat billing comes back and WeChat, which is not here, pays nothing
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        synchronized (server.store) {
            // A delta of 0 demands exactly 50: a failed payment must not touch the balance.
            assertEquals(50, user(token).user_account, 0);
        }
    }

    // an amount must be chosen, and the amount box keeps a money form
    @Test
    public void rechargeNeedsAnAmountInMoneyForm() {
        userWith("13610101041", 0);
        RechargeActivity screen = open(RechargeActivity.class, new Intent());
        tap(screen.findViewById(R.id.recharge_btn));
        assertEquals("请先输入充值的金额", ShadowToast.getTextOfLatestToast());
        EditText amount = screen.findViewById(R.id.recharge_edit);
        // A leading dot gains a zero, and a third decimal is dropped rather than rounded, so
        // 12.345 becomes 12.34.
        amount.setText(".5");
        assertEquals("0.5", amount.getText().toString());
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void balanceHistoryShowsSixRecordsAPage() {
        String token = userWith("13610101042", 0);
        for (int i = 1; i <= 7; i++) {
            // Records 1 to 6 are recharges of +10.00 to +60.00, and record 7 is a -9.90 purchase.
            logBalance(token, i == 7 ? "购物" : "充值", i == 7 ? "-9.90" : "+" + i + "0.00");
        }
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());
        tap(recharge.findViewById(R.id.recharge_detail));
        // The history screen is opened with the very intent the recharge screen started, so any
        // extras it carries reach it.
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeDetailActivity.class.getName(), next.getComponent().getClassName());
        RechargeDetailActivity screen = open(RechargeDetailActivity.class, next);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> shows(screen.getWindow().getDecorView(), "-9.90元"));
        assertEquals(6, list.getAdapter().getItemCount());
        // The list runs newest first: row 0 is -9.90, row 1 +60.00, down to +20.00 at row 5. The
        // page holds six rows, so load more brings +10.00 as the seventh.
        assertEquals("充值 +60.00元", label(row(list, 1), R.id.rech_deta_name) + " " + label(row(list, 1), R.id.rech_data_price));
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("+10.00元", label(row(list, 6), R.id.rech_data_price));
    }

    @Test
    public void vipPaidByBalanceMakesTheUserVipAndReturnsToTheMineTab() {
        String token = userWith("13610101043", 150);
        // The controller is kept so the same screen can later be paused and resumed.
        ActivityController<MineVipActivity> vipScreen = Robolectric.buildActivity(MineVipActivity.class, new Intent()).setup();
        MineVipActivity vip = vipScreen.get();
        View root = vip.getWindow().getDecorView();
        waitFor(() -> shows(root, "99/年 立即开通"));
        assertTrue(shows(root, "普通用户"));
        assertTrue(shows(root, "开通VIP会员，全场服务享会员价"));
        assertTrue(((RecyclerView) vip.findViewById(R.id.vip_recy)).getAdapter().getItemCount() > 1);
        tap(vip.findViewById(R.id.vip_open));
        Intent next = shadowOf(vip).getNextStartedActivity();
        // The VIP button passes the type and price to the payment screen as strings.
        assertEquals("vip 99", next.getStringExtra("pay_type") + " " + next.getStringExtra("pay_price"));

        PaySureActivity pay = open(PaySureActivity.class, next);
        waitFor(() -> shows(pay.getWindow().getDecorView(), "钱包余额：￥150.0"));
        tap(pay.findViewById(R.id.pay_yue));
        tap(pay.findViewById(R.id.recharge_btn));
        waitFor(pay::isFinishing);
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // back_mine is 4, matching the fragment tag "4" that MainActivity is checked under below.
        assertEquals(4, back.getIntExtra("back_mine", 0));
        synchronized (server.store) {
            assertEquals(1, user(token).is_vip);
            // 150 minus the 99 price leaves 51; the delta absorbs double rounding.
            assertEquals(51, user(token).user_account, 0.001);
        }

        MineVipActivity again = open(MineVipActivity.class, new Intent());
        waitFor(() -> shows(again.getWindow().getDecorView(), "VIP用户"));
        // Back on the first VIP screen, its reload shows the expiry date too.
        vipScreen.pause().resume();
        waitFor(() -> shows(root, "VIP用户"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_time).getVisibility());

        // Opening MainActivity with the returned intent must land on the mine tab and show the new
        // VIP status and balance.
        MainActivity main = open(MainActivity.class, back);
        View mine = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        waitFor(() -> shows(mine, "VIP会员"));
        assertTrue(shows(mine, "续费"));
        assertTrue(shows(mine, "51.0"));
    }

    // a balance below the VIP price pays nothing
    @Test
    public void vipIsNotOpenedOnAShortBalance() {
        String token = userWith("13610101044", 20);
        // With 20 against a price of 99, the balance pay is refused.
        PaySureActivity pay = open(PaySureActivity.class,
                new Intent().putExtra("pay_type", "vip").putExtra("pay_price", "99"));
        tap(pay.findViewById(R.id.pay_yue));
        tap(pay.findViewById(R.id.recharge_btn));
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        synchronized (server.store) {
            assertEquals(0, user(token).is_vip);
            // The balance and VIP flag stay as seeded, so a refused payment writes nothing.
            assertEquals(20, user(token).user_account, 0);
        }
    }

    /** Adds a record to the user's balance history. */
    private void logBalance(String token, String type, String amount) {
        synchronized (server.store) {
            Store.BalanceLog l = new Store.BalanceLog();
            // Ids come from the store's own counter for balance_log, so they don't clash with rows
            // the app adds.
            l.id = server.store.nextId("balance_log");
            l.user_id = user(token).user_id;
            l.type = type;
            l.acco_num = amount;
            server.store.balanceLog.add(l);
        }
    }

    @Test
    public void balanceHistoryLoadsTheSamePageAgainAfterAFailedLoadMore() {
        String token = userWith("13610101045", 0);
        for (int i = 1; i <= 7; i++) {
            // Seven records make a first page of six plus one left for page two.
            logBalance(token, "充值", "+" + i + ".00");
        }
        RechargeDetailActivity screen = open(RechargeDetailActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        SmartRefreshLayout pull = screen.findViewById(R.id.refresh_layout);
        // The first load-more runs under failing; the retry must ask for the same second page
        // again, bringing the seventh record.
        failing(pull::autoLoadMore);
        waitFor(pull::autoLoadMore);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // a refresh refused for an expired login empties the list
        com.valsavex.guangzhongservice.ui.until.CommonSP.getInstance().saveToken("expired");
        waitFor(pull::autoRefresh);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void myCouponsRefreshAgainAfterAFailureAndEmptyWhenRefused() {
        userWith("13610101046", 0, 2);
        VoucherActivity screen = open(VoucherActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> shows(root, "平台满200减30"));
        SmartRefreshLayout pull = screen.findViewById(R.id.refresh_layout);
        // A refresh run under failing must not stop a later refresh from working.
        failing(pull::autoRefresh);
        waitFor(pull::autoRefresh);
        // the next refresh goes out with a token the server no longer knows
        com.valsavex.guangzhongservice.ui.until.CommonSP.getInstance().saveToken("expired");
        waitFor(pull::autoRefresh);
        waitFor(() -> "登陆过期".equals(ShadowToast.getTextOfLatestToast()));
        // the next frame lays out what the adapter was told
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // shows is given the list itself, so only its rows are checked for the coupon title.
        assertFalse(shows(list, "平台满200减30"));
    }
}
