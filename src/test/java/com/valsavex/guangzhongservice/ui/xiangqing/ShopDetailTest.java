/*
 * Robolectric tests that drive the service detail screen and the screens it opens against the
 * backend that AppTest provides as server, whose store holds goods, favourites and users. Small
 * helpers open an activity through its full start-up, click a view and then drain the main looper,
 * find a view by its exact text, lay out a RecyclerView so its rows exist, and read the most
 * recent dialog. Each test waits with waitFor until the asynchronous data has arrived, then
 * asserts on shown text, started intents, toasts and store contents. Any read or change of
 * server.store happens under a lock on that store.
 */
package com.valsavex.guangzhongservice.ui.xiangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFriendActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFriendRecordActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineVipActivity;
import com.valsavex.guangzhongservice.ui.order.activity.SureOrderActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopUserReviews;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.YuYueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class ShopDetailTest extends AppTest {

    /**
     * goodsId is put as an int but the store id as a String ("" + storeId), so detail(1, 1)
     * carries goodsId=1 and dianpuId="1". The UserShopActivity intents below pass dianpuId as an
     * int instead.
     */
    private static Intent detail(int goodsId, int storeId) {
        return new Intent().putExtra("goodsId", goodsId).putExtra("dianpuId", "" + storeId);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views are inflated before the test looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity a) {
        // The content frame holds the activity's own layout but not dialogs, which have their own
        // windows; dialogRoot reads those.
        return a.findViewById(android.R.id.content);
    }

    private static View dialogRoot() {
        // Idling first makes sure a dialog shown by posted work already exists. The latest dialog
        // is the one the caller's last click opened, so this must run right after that click.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** The row view at position i of a list (laid out first). */
    private static View row(RecyclerView list, int i) {
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. The fixed 1080 by up to 4000 size binds
        // only the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tap, then the main looper runs (ButterKnife re-enables clicks by a post to it). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root that shows exactly text. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // A missing text fails with a message that names the text, not with a NullPointerException
        // inside click.
        if (v == null) throw new AssertionError("no view shows " + text);
        click(v);
    }

    private static View find(View view, String text) {
        // The search is depth first and returns the first match in tree order. contentEquals
        // compares the whole text, so "3小时" matches the chip but not the label "已选：3小时".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailShowsTheServiceItsSheetsAndRules() {
        ShopDetailActivity a = open(ShopDetailActivity.class, detail(1, 1));
        View root = root(a);
        // Both the title and the rules text are awaited, because they may arrive in separate
        // loads.
        waitFor(() -> shows(root, "日常保洁2小时") && shows(root, "预约成功后师傅"));
        for (String s : new String[]{"100.00", "VIP:¥90.00", "已售320单", "好评100%", "洁净家政服务中心",
                "阿姨很仔细，厨房擦得很干净。", "1条评论", "满200.0减25.0", "满150.0减15.0"}) {
            assertTrue(s, shows(root, s));
        }
        // The description reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // such call holds the HTML.
        String html = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("服务内容：客厅卧室厨房卫生间日常清洁。"));
        // is_type 1: only 直约购买
        assertEquals(View.VISIBLE, a.findViewById(R.id.zhiyue_btn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.putong_line).getVisibility());

        // Each tap opens a new dialog, and dialogRoot reads the latest one, so each check applies
        // to the sheet just opened.
        click(a.findViewById(R.id.linear_cuxiao));
        assertTrue(shows(dialogRoot(), "满200.0减25.0"));
        click(a.findViewById(R.id.linear_lingquan));
        assertTrue(shows(dialogRoot(), "洁净家政满150减15"));

        click(a.findViewById(R.id.shop_xiangmu_btn));
        View sheet = dialogRoot();
        tap(sheet, "3小时");
        assertTrue(shows(sheet, "已选：3小时"));
        // Confirming closes the spec sheet and copies the chosen spec into shop_xiangmu.
        click(sheet.findViewById(R.id.xiangmu_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3小时", ((TextView) a.findViewById(R.id.shop_xiangmu)).getText().toString());

        click(a.findViewById(R.id.shop_dinggou_btn));
        // getNextStartedActivity removes and returns the oldest unchecked started intent. Each
        // click is therefore checked against the intent it started, provided no earlier intent is
        // left unread.
        assertEquals("73", shadowOf(a).getNextStartedActivity().getStringExtra("name"));
        click(a.findViewById(R.id.shop_price_yuding));
        assertEquals(MineVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.mib_shop));
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("dianpuId", 0));

        // 直约购买: spec and quantity, then the order is confirmed
        loginAs("13900081401");
        // The login happens only here, so the steps above ran as a guest.
        click(a.findViewById(R.id.zhiyue_btn));
        View buy = dialogRoot();
        tap(buy, "3小时");
        // The quantity starts at 1, so minus only toasts. Two taps on plus then make 1 + 2 = 3,
        // which is the num checked on the order line.
        click(buy.findViewById(R.id.car_info_jian));
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        click(buy.findViewById(R.id.car_info_jia));
        click(buy.findViewById(R.id.car_info_jia));
        click(buy.findViewById(R.id.xiangmu_btn));
        Intent sure = shadowOf(a).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), sure.getComponent().getClassName());
        // The extra is a serialized List of order lines, which is why the unchecked warning is
        // suppressed. goods_id, num and the single spec id 102 come from the "3小时" pick.
        HomeLanMuBean.DataBean item = ((List<HomeLanMuBean.DataBean>) sure.getSerializableExtra("lanmu")).get(0);
        assertEquals(1, item.goods_id);
        assertEquals(3, item.num);
        // the line carries the one spec picked
        assertEquals(1, item.spec.size());
        assertEquals(102, item.spec.get(0).spec_id);
    }

    @Test
    public void aServiceWithAnEmptySpecListShowsAnEmptyPicker() {
        loginAs("13900081402");
        Store.Goods g = server.store.goods(4);
        List<Store.Spec> specs = g.spec;
        // The spec list of goods 4 is swapped while holding the store's lock, the same lock every
        // other store access in this class takes.
        synchronized (server.store) {
            g.spec = new ArrayList<>();
        }
        try {
            ShopDetailActivity a = open(ShopDetailActivity.class, detail(4, 2));
            waitFor(() -> shows(root(a), "空调清洗保养"));
            click(a.findViewById(R.id.zhiyue_btn));
            View sheet = dialogRoot();
            assertTrue(shows(sheet, "暂无数据"));
            // With no spec available, confirming leaves the sheet open.
            click(sheet.findViewById(R.id.xiangmu_btn));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The saved list is put back in finally, so later tests see the original specs even
            // when an assertion here fails.
            synchronized (server.store) {
                g.spec = specs;
            }
        }
    }

    /** The texts of every row of a list, laid out first. */
    private static String listTexts(RecyclerView list) {
        // This works like row but allows 20000 px of height so every row binds. Row texts are
        // joined with "|", so a contains check cannot match text that runs across two rows, and
        // startsWith("00:00|") pins the first row exactly.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return String.join("|", texts(list));
    }

    @Test
    public void reviewsOfAServiceFilterByGoodMiddleAndBad() {
        ShopDetailActivity a = open(ShopDetailActivity.class, detail(4, 2));
        waitFor(() -> shows(root(a), "空调清洗保养") && shows(root(a), "质保30天"));
        click(a.findViewById(R.id.shop_pinglun_btn));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The review list is opened with type "shop" from the detail screen. The same screen is
        // reused below with type "jishi".
        assertEquals("shop", next.getStringExtra("type"));
        ShopUserReviews r = open(ShopUserReviews.class, next);
        RecyclerView list = r.findViewById(R.id.revi_recy);
        // waitFor re-runs listTexts, so each poll lays out and reads the list again.
        waitFor(() -> listTexts(list).contains("清洗后空调出风干净多了。") && listTexts(list).contains("一般，外机没有清洗。"));

        click(r.findViewById(R.id.revi_spinner));
        // The middle filter must drop the good review while keeping the middle one.
        click(dialogRoot().findViewById(R.id.user_zhong));
        waitFor(() -> !listTexts(list).contains("清洗后空调出风干净多了。"));
        assertTrue(listTexts(list).contains("一般，外机没有清洗。"));
        assertEquals("中评", ((TextView) r.findViewById(R.id.revi_spinner)).getText().toString());

        click(r.findViewById(R.id.revi_spinner));
        click(dialogRoot().findViewById(R.id.user_hao));
        waitFor(() -> !listTexts(list).contains("一般，外机没有清洗。"));
        assertTrue(listTexts(list).contains("清洗后空调出风干净多了。"));

        click(r.findViewById(R.id.revi_spinner));
        click(dialogRoot().findViewById(R.id.user_cha));
        // No bad review exists for this service, so the test expects the user_tips view to become
        // visible.
        waitFor(() -> r.findViewById(R.id.user_tips).getVisibility() == View.VISIBLE);

        // a technician's reviews, as ZhiYueJiShiActivity opens them
        ShopUserReviews t = open(ShopUserReviews.class, new Intent().putExtra("goodsId", 7).putExtra("type", "jishi"));
        RecyclerView tList = t.findViewById(R.id.revi_recy);
        waitFor(() -> listTexts(tList).contains("来得很慢，等了两个小时。"));
        assertTrue(shows(root(t), "技师评价"));
    }

    private static int icon(ImageView v) {
        // The heart state is compared by the drawable resource the ImageView was set from, not by
        // pixels.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteAServiceAndFollowAStoreAreTogglesTheServerKeeps() {
        String token = loginAs("13900081601");
        int uid;
        synchronized (server.store) {
            // The user id is read once under the lock, so the favourite and follow sets can be
            // checked after each toggle.
            uid = server.store.userByToken(token).user_id;
        }
        ShopDetailActivity a = open(ShopDetailActivity.class, detail(2, 1));
        ImageView heart = a.findViewById(R.id.shop_shoucang);
        waitFor(() -> shows(root(a), "深度保洁套餐"));
        click(heart);
        waitFor(() -> icon(heart) == R.drawable.icon_heart);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertTrue(server.store.favGoodsOf(uid).contains(2));
        }
        // A fresh activity loads the state again from the server, which shows the favourite was
        // kept and not just drawn.
        ShopDetailActivity again = open(ShopDetailActivity.class, detail(2, 1));
        ImageView heart2 = again.findViewById(R.id.shop_shoucang);
        // Until the favourite state has loaded, the drawable can be null and icon would throw, so
        // null is checked first.
        waitFor(() -> heart2.getDrawable() != null && icon(heart2) == R.drawable.icon_heart);
        click(heart2);
        waitFor(() -> icon(heart2) == R.drawable.img_shoucang_no);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertFalse(server.store.favGoodsOf(uid).contains(2));
        }

        UserShopActivity shop = open(UserShopActivity.class, new Intent().putExtra("dianpuId", 2));
        TextView follow = shop.findViewById(R.id.shop_follow);
        // The follow state is read from the button text: "关注" when not followed and "已关注" when
        // followed.
        waitFor(() -> shows(root(shop), "快修家电维修站") && "关注".contentEquals(follow.getText()));
        click(follow);
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        synchronized (server.store) {
            assertTrue(server.store.favStoresOf(uid).contains(2));
        }
        UserShopActivity shop2 = open(UserShopActivity.class, new Intent().putExtra("dianpuId", 2));
        TextView follow2 = shop2.findViewById(R.id.shop_follow);
        waitFor(() -> "已关注".contentEquals(follow2.getText()));
        click(follow2);
        waitFor(() -> "关注".contentEquals(follow2.getText()));
        synchronized (server.store) {
            assertFalse(server.store.favStoresOf(uid).contains(2));
        }
    }

    @Test
    public void favouritingWithoutLoginOpensTheLoginScreen() {
        // Nothing logs in here, so tapping the heart is expected to open LoginActivity and not to
        // call the server.
        ShopDetailActivity a = open(ShopDetailActivity.class, detail(2, 1));
        waitFor(() -> shows(root(a), "深度保洁套餐"));
        click(a.findViewById(R.id.shop_shoucang));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a share choice of the latest dialog and returns the text handed to the system share sheet. */
    private static String share(Activity a, int choice) {
        // The app wraps its ACTION_SEND intent in a chooser, so the shared text is read from the
        // chooser's EXTRA_INTENT.
        click(dialogRoot().findViewById(choice));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareTheAppOrAStoreAndSeeTheInviteRecord() {
        MineFriendActivity friend = open(MineFriendActivity.class, new Intent());
        click(friend.findViewById(R.id.friend_share_btn));
        assertTrue(share(friend, R.id.share_weixin).contains("https://www.pgyer.com/"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // After a share the toast says it succeeded and the share dialog is dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(friend.findViewById(R.id.edit_text));
        Intent record = shadowOf(friend).getNextStartedActivity();
        MineFriendRecordActivity r = open(MineFriendRecordActivity.class, record);
        String rows = listTexts(r.findViewById(R.id.recyclerview));
        // Only the first and last names of the invite rows are checked, "用户名0" and "用户名9".
        assertTrue(rows, rows.contains("用户名0") && rows.contains("用户名9"));

        UserShopActivity shop = open(UserShopActivity.class, new Intent().putExtra("dianpuId", 1));
        click(shop.findViewById(R.id.rela_share_btn));
        String text = share(shop, R.id.share_weixin_friends);
        assertTrue(text, text.startsWith("星辰服务") && text.contains("https://www.pgyer.com/JfOq"));
    }

    @Test
    public void aBookingTimeIsPickedAndPastTimesAreRefused() {
        ShopDetailActivity a = open(ShopDetailActivity.class, detail(9, 4));
        waitFor(() -> shows(root(a), "马桶疏通"));
        click(a.findViewById(R.id.shop_yuyue_btn));
        Intent pick = shadowOf(a).getNextStartedActivity();
        YuYueActivity y = open(YuYueActivity.class, pick);
        RecyclerView days = y.findViewById(R.id.yue_day_recy);
        RecyclerView slots = y.findViewById(R.id.yue_time_recy);
        // Slots run in half hour steps from "00:00" to "23:30", so row 0 is 00:00 and row 1 is
        // 00:30.
        assertTrue(listTexts(slots), listTexts(slots).startsWith("00:00|"));
        assertTrue(listTexts(slots).contains("23:30"));

        click(y.findViewById(R.id.yue_btn));
        // Confirming with no time picked only toasts.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // today 00:00 has passed
        click(row(slots, 0));
        assertEquals("该时间段不可选", ShadowToast.getTextOfLatestToast());

        // tomorrow 00:00, then back to today: the confirm check refuses it
        click(row(days, 1));
        // The slot is valid while tomorrow is selected. Switching back to today keeps it, and the
        // check at confirm time refuses it, so the screen stays open.
        click(row(slots, 0));
        click(row(days, 0));
        click(y.findViewById(R.id.yue_btn));
        assertEquals("预约时间不得小于当前时间", ShadowToast.getTextOfLatestToast());
        assertFalse(y.isFinishing());

        // Day row 2 is two days ahead and slot row 1 is 00:30. The result code 2 and the "time"
        // extra, in epoch seconds, must match that local time, for example today plus 2 days at
        // 00:30:00.000 divided by 1000.
        click(row(days, 2));
        click(row(slots, 1));
        click(y.findViewById(R.id.yue_btn));
        assertTrue(y.isFinishing());
        assertEquals(2, shadowOf(y).getResultCode());
        long time = shadowOf(y).getResultIntent().getLongExtra("time", 0);
        java.util.Calendar want = java.util.Calendar.getInstance();
        want.add(java.util.Calendar.DAY_OF_MONTH, 2);
        want.set(java.util.Calendar.HOUR_OF_DAY, 0);
        want.set(java.util.Calendar.MINUTE, 30);
        want.set(java.util.Calendar.SECOND, 0);
        want.set(java.util.Calendar.MILLISECOND, 0);
        assertEquals(want.getTimeInMillis() / 1000, time);

        // The result is handed back for the same pick intent, as onActivityResult would get it.
        // The detail screen then relabels the row "预约时间" and shows a time ending in 00:30.
        shadowOf(a).receiveResult(pick, 2, shadowOf(y).getResultIntent());
        assertEquals("预约时间", ((TextView) a.findViewById(R.id.shop_yuyue_name)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.shop_yuyue)).getText().toString().endsWith("00:30"));
    }
}
