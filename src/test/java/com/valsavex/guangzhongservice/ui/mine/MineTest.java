/*
 * Covers the Mine tab and the screens it leads to, against the test server: profile editing with
 * an avatar, addresses, favourites, footprints, feedback, settings and About us. Tests seed or
 * read the server's store under its lock. Each test that needs a user logs in a phone number no
 * other test in this class uses. Screens are opened with open, which runs a full Robolectric
 * setup, and driven with tap, which asserts the click was handled and then idles the main looper.
 * The test then waits until the screen or the store shows the result. A @Before step first
 * switches ButterKnife's static click guard back on.
 */
package com.valsavex.guangzhongservice.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.login.activity.WebActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineAboutUsActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineAddressActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineAddressChangeActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineCollarCenterActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineEvaluateActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFocusServiceActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFootHistoryActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFriendActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineOpinionActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MinePersonalActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineRefundActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineSettingActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineVipActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RechargeActivity;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.order.activity.VoucherActivity;
import com.valsavex.guangzhongservice.ui.qiyu.MessageActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

public class MineTest extends AppTest {

    /** ButterKnife ignores a click until the main looper has run the one before it: tests start with clicks on. */
    @Before
    public void clicksOn() throws Exception {
        // enabled is static, so the null target sets it for every DebouncingOnClickListener; if a
        // test ends before the re-enable runs, clicks in the next test would be ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A user's tap, after which the main looper runs what it posted. */
    private static void tap(View view) {
        // performClick returns false when the view has no click listener, and that fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates, starts and resumes the activity with the given intent and returns it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /**
     * Looks the user up under the store lock. The object returned is the store's own, so later
     * reads of its fields lock the store too.
     */
    private static Store.User user(String token) {
        synchronized (server.store) {
            return server.store.userByToken(token);
        }
    }

    /** Lays the list out and returns row position's view. */
    private static View row(RecyclerView list, int position) {
        // A fixed 1080x8000 box lays out enough rows for the positions these tests tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call takes one queued start from the activity, and it gives null when none is queued.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Searches the view tree depth first in child order, so index 0 is the first NumberPicker in
     * the layout.
     */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new ArrayList<>();
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Turns a wheel to value as a user's fling would. */
    private static void turn(NumberPicker wheel, int value) {
        // setValue does not notify the change listener, so the listener is called by hand with the
        // old and the new value.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void mineTabShowsTheUserAndEveryEntryOpensItsScreen() {
        String token = loginAs("13610100042");
        synchronized (server.store) {
            Store.User u = server.store.userByToken(token);
            // Seeds a balance of 88.5, two favourite goods, one favourite store, two footprints
            // and three cart items before the tab loads; these show up below as 88.5, 2, 1 and 3.
            u.user_account = 88.5;
            server.store.favGoodsOf(u.user_id).add(1);
            server.store.favGoodsOf(u.user_id).add(2);
            server.store.favStoresOf(u.user_id).add(3);
            server.store.addFootprint(u.user_id, 1, 4);
            server.store.addFootprint(u.user_id, 1, 7);
            for (int goods : new int[]{9, 10, 1}) {
                Store.CartItem item = new Store.CartItem();
                item.id = server.store.nextId("cart");
                item.user_id = u.user_id;
                item.goods_id = goods;
                item.num = 1;
                server.store.cart.add(item);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(4);
        View mine = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        // Drains every start queued before the tab showed, so started(main) afterwards sees only
        // the screens the taps open.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the launcher started before the tab showed
        }
        waitFor(() -> shows(mine, "用户0042"));
        int[] fields = {R.id.mine_rank, R.id.mine_open_vip, R.id.mine_balance, R.id.focus_service_text,
                R.id.focus_shop_text, R.id.shop_car_text, R.id.mine_voucher};
        List<String> shown = new ArrayList<>();
        for (int field : fields) {
            shown.add(((TextView) mine.findViewById(field)).getText().toString());
        }
        // Rank, VIP, balance, favourite services, favourite shops, cart and vouchers, in that
        // order.
        assertEquals(List.of("普通", "开通", "88.5", "2", "1", "3", "0"), shown);
        assertTrue(shows(mine, "中式推拿60分钟") && shows(mine, "空调清洗保养"));

        // Each id opens the screen at the same index; the shop and service favourites both open
        // MineFocusServiceActivity.
        int[] ids = {R.id.mine_setting, R.id.mine_open_vip, R.id.rela_voucher, R.id.rela_recharge, R.id.mine_message,
                R.id.mine_look_all, R.id.mine_shop_car, R.id.mine_focus_shop, R.id.mine_focus_service, R.id.mine_heart_img};
        Class<?>[] screens = {MineSettingActivity.class, MineVipActivity.class, VoucherActivity.class, RechargeActivity.class,
                MessageActivity.class, MineFootHistoryActivity.class, ShopCarActivity.class, MineFocusServiceActivity.class,
                MineFocusServiceActivity.class, MinePersonalActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(mine.findViewById(ids[i]));
            assertEquals(screens[i].getName(), started(main));
        }
        // The grid's first six cells open these screens in order; cells 6 and 7 only show a toast.
        Class<?>[] grid = {MineCollarCenterActivity.class, MineFriendActivity.class, MineAddressActivity.class,
                ConversationActivity.class, MineRefundActivity.class, MineEvaluateActivity.class};
        RecyclerView cells = mine.findViewById(R.id.recy_recommend);
        for (int i = 0; i < grid.length; i++) {
            tap(row(cells, i));
            assertEquals(grid[i].getName(), started(main));
        }
        tap(row(cells, 6));
        assertEquals("请您下载商家端", ShadowToast.getTextOfLatestToast());
        tap(row(cells, 7));
        assertEquals("请您下载师傅端", ShadowToast.getTextOfLatestToast());

        // The first recently-viewed row opens goods 7, the footprint added last, with its store id
        // passed as a string.
        tap(row(mine.findViewById(R.id.recy_look), 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("goodsId", 0));
        assertEquals("3", detail.getStringExtra("dianpuId"));
    }

    @Test
    public void profileEditsAreSavedWithTheUploadedAvatarAndShownAgain() throws Exception {
        String token = loginAs("13610100043");
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage and camera permission so the avatar choices go on without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MinePersonalActivity screen = open(MinePersonalActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shows(root, "13610100043"));

        tap(screen.findViewById(R.id.rela_nickName));
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.edit_name)).setText("小明");
        tap(nick.findViewById(R.id.edit_save));

        tap(screen.findViewById(R.id.rela_birthday));
        Dialog birth = ShadowDialog.getLatestDialog();
        // Turns the birthday dialog's first wheel to 1990; the saved birth date must then start
        // with 1990-.
        turn(wheels(birth.getWindow().getDecorView()).get(0), 1990);
        tap(birth.findViewById(R.id.next));

        tap(screen.findViewById(R.id.rela_address));
        Dialog region = ShadowDialog.getLatestDialog();
        // Moves the region dialog's first wheel to index 1; that region is the address the store
        // must hold after saving.
        turn(wheels(region.getWindow().getDecorView()).get(0), 1);
        tap(region.findViewById(R.id.picker_yes));

        tap(screen.findViewById(R.id.mine_heart));
        // Choosing the album starts an ACTION_GET_CONTENT request for a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_xiangce));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(screen.getCacheDir(), "avatar.png");
        // Writes these eight bytes to avatar.png in the cache and hands back its file Uri as the
        // picked image.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(bytes);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // Saving sends the edits along with the avatar and finishes the screen once the server
        // replies.
        tap(screen.findViewById(R.id.person_save));
        waitFor(screen::isFinishing);
        Store.User u = user(token);
        synchronized (server.store) {
            assertEquals("小明", u.user_name);
            assertTrue(u.user_birth, u.user_birth.startsWith("1990-"));
            assertEquals("上海市上海市黄浦区", u.user_addr);
            // The stored avatar path ends in .jpg although a .png was picked, and some key in the
            // store's files map ends with that path.
            assertTrue(u.user_avat, u.user_avat.endsWith(".jpg"));
            assertTrue(server.store.files.keySet().toString(), server.store.files.keySet().stream()
                    .anyMatch(key -> key.endsWith(u.user_avat)));
        }

        // A fresh screen must read all three edits back from the server.
        MinePersonalActivity again = open(MinePersonalActivity.class);
        View shown = again.getWindow().getDecorView();
        waitFor(() -> shows(shown, "小明"));
        assertTrue(shows(shown, "上海市上海市黄浦区"));
        assertTrue(shows(shown, u.user_birth));
    }

    // without the upload settings the edits are still saved; a camera photo survives a recreation
    @Test
    public void profileEditsAreSavedWithoutUploadSettingsAndACameraPhotoSurvivesRecreation() {
        String token = loginAs("13610100049");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Points external storage at the parent of the public Pictures folder and marks that
        // folder mounted before the camera option is used.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        // Setup runs inside failing, and the screen's dialog is then awaited until it no longer
        // shows.
        ActivityController<MinePersonalActivity> screen = failing(() -> Robolectric.buildActivity(MinePersonalActivity.class).setup());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(screen.get().findViewById(R.id.mine_heart));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_xiangji));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen.get()).getNextStartedActivityForResult().intent.getAction());
        // Recreating the activity gives a new instance. The camera result is then delivered to it
        // with request code 24 and an empty intent, and it answers with a toast that no photo was
        // received.
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(24, Activity.RESULT_OK, new Intent());
        assertEquals("拍照可能未成功，没有获取到拍摄的照片", ShadowToast.getTextOfLatestToast());

        MinePersonalActivity edit = failing(() -> open(MinePersonalActivity.class));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) edit.findViewById(R.id.person_nickName_text)).setText("小红");
        // Sets the photo list directly instead of going through a picker, then saves.
        edit.setPhotos(List.of(new File(edit.getCacheDir(), "avatar.png").getPath()));
        tap(edit.findViewById(R.id.person_save));
        waitFor(edit::isFinishing);
        assertEquals("小红", user(token).user_name);
    }

    /**
     * Opens the address editor with the given intent. When cont is non-null it picks a place with
     * that street and types a house number; it then fills receiver and phone, saves, and waits for
     * the editor to finish. With cont null, only receiver and phone change.
     */
    private void saveAddress(Intent intent, String cont, String receiver, String phone) {
        MineAddressChangeActivity change = open(MineAddressChangeActivity.class, intent);
        if (cont != null) {
            MapAddressBean place = new MapAddressBean();
            place.mapAddress = cont;
            place.provinceName = "北京市";
            place.cityName = "北京市";
            place.adName = "朝阳区";
            place.latitude = 39.9;
            place.longitude = 116.4;
            tap(change.findViewById(R.id.chang_choose_address));
            // Returns the picker's own intent with result code 145 and the place under the result
            // extra.
            shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent, 145,
                    new Intent().putExtra("result", place));
            ((EditText) change.findViewById(R.id.chang_house_number)).setText("1号楼");
        }
        ((EditText) change.findViewById(R.id.change_user)).setText(receiver);
        ((EditText) change.findViewById(R.id.chang_phone)).setText(phone);
        tap(change.findViewById(R.id.chang_sure));
        waitFor(change::isFinishing);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        String token = loginAs("13610100044");
        MineAddressActivity list = open(MineAddressActivity.class);
        tap(list.findViewById(R.id.mine_address_set));
        // The same add intent is reused for both new addresses.
        Intent add = shadowOf(list).getNextStartedActivity();
        saveAddress(add, "建国路1号", "张三", "13900000001");
        saveAddress(add, "建国路2号", "李四", "13900000002");

        // Reopened, the list loads both saved addresses from the server.
        list = open(MineAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        View root = list.getWindow().getDecorView();
        waitFor(() -> shows(root, "李四  13900000002"));
        assertTrue(shows(root, "张三  13900000001"));

        // the default address is listed first
        tap(row(rows, 1).findViewById(R.id.rela_choose));
        // After the second row is made default, waits until the address saved second is listed
        // first.
        waitFor(() -> ((TextView) row(rows, 0).findViewById(R.id.address_name_phone)).getText().toString().startsWith("李四"));
        // Row 1 is now the first-saved address; editing it changes only its receiver and phone.
        tap(row(rows, 1).findViewById(R.id.address_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("编辑", edit.getStringExtra("type"));
        saveAddress(edit, null, "张三丰", "13900000009");

        // Deleting row 0, the default one, leaves only the edited address, which is not default.
        tap(row(rows, 0).findViewById(R.id.address_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_yes));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleted addresses stay in the store with is_del set, so only rows with is_del 0 count as
        // live.
        synchronized (server.store) {
            List<String> live = new ArrayList<>();
            for (Store.Address a : server.store.addresses) {
                if (a.a_uid == user(token).user_id && a.is_del == 0) {
                    live.add(a.addr_receiver + " " + a.addr_phone + " " + a.addr_cont + " " + a.is_default);
                }
            }
            assertEquals(List.of("张三丰 13900000009 建国路1号 0"), live);
        }
        // A pull that fails on the network ends; a reply that is not a success (the login has
        // lapsed) leaves no row to tap.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Keeps a row view from before the refreshes; it is tapped at the end, and the tap must
        // still be handled.
        View stale = row(rows, 0);
        SmartRefreshLayout pull = list.findViewById(R.id.refresh_layout);
        failing(pull::autoRefresh);
        // A token the server does not know makes its next reply a non-success.
        CommonSP.getInstance().saveToken("lapsed");
        // Retries autoRefresh until it returns true, which shows the failed refresh ended.
        waitFor(pull::autoRefresh);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(stale.findViewById(R.id.address_edit));
    }

    @Test
    public void favouritesListServicesAndShopsAndOpenThem() {
        String token = loginAs("13610100045");
        synchronized (server.store) {
            int id = server.store.userByToken(token).user_id;
            // as store/concern_goods and store/concern_store keep them
            server.store.favGoodsOf(id).add(1);
            server.store.favGoodsOf(id).add(4);
            server.store.favStoresOf(id).add(2);
            server.store.favStoresOf(id).add(3);
        }
        // The service type opens on the favourite goods.
        MineFocusServiceActivity screen = open(MineFocusServiceActivity.class, new Intent().putExtra("type", "service"));
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recy_lan_mu);
        waitFor(() -> shows(root, "日常保洁2小时") && shows(root, "空调清洗保养"));
        // Row 0 holds goods 4, which its detail screen receives as goodsId.
        tap(row(list, 0).findViewById(R.id.linear_item));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("goodsId", 0));

        tap(screen.findViewById(R.id.rela_dianpu));
        // The shops tab lists both favourite stores and none of the goods.
        waitFor(() -> shows(root, "康泰推拿养生馆") && shows(root, "快修家电维修站") && !shows(root, "日常保洁2小时"));
        tap(row(list, 0));
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserShopActivity.class.getName(), shop.getComponent().getClassName());
        // The first shop row opens store 3.
        assertEquals(3, shop.getIntExtra("dianpuId", 0));
        // A pull that fails on the network ends, so the next one is taken.
        SmartRefreshLayout pull = screen.findViewById(R.id.refresh_layout);
        failing(pull::autoRefresh);
        waitFor(pull::autoRefresh);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void footprintsListTheServicesAndShopsTheUserOpened() {
        String token = loginAs("13610100046");
        // Opening two goods details records two footprints for the logged-in user, which the wait
        // below counts in the store.
        open(ShopDetailActivity.class, new Intent().putExtra("goodsId", 5).putExtra("dianpuId", "2"));
        open(ShopDetailActivity.class, new Intent().putExtra("goodsId", 8).putExtra("dianpuId", "3"));
        int id = user(token).user_id;
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.footprintsOf(id).size() == 2;
            }
        });
        MineFootHistoryActivity screen = open(MineFootHistoryActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shows(root, "足疗45分钟") && shows(root, "空调不制冷维修"));
        // no shop viewed yet: the shops tab is empty, and the services' rows go at once
        View stale = row(screen.findViewById(R.id.recy_lan_mu), 0);
        // Switches to shops and clicks the old services row before the looper runs, so that row
        // must start nothing.
        screen.findViewById(R.id.rela_dianpu).performClick();
        stale.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shows(root, "足疗45分钟"));
        // Opening a store records a third footprint, this time a shop.
        open(UserShopActivity.class, new Intent().putExtra("dianpuId", 4));
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.footprintsOf(id).size() == 3;
            }
        });
        tap(screen.findViewById(R.id.rela_dianpu));
        waitFor(() -> shows(root, "通畅管道工程") && !shows(root, "足疗45分钟"));
        tap(row(screen.findViewById(R.id.recy_lan_mu), 0));
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(4, shop.getIntExtra("dianpuId", 0));
        // A load-more that fails on the network ends, so the next one is taken.
        SmartRefreshLayout pull = screen.findViewById(R.id.refresh_layout);
        failing(pull::autoLoadMore);
        waitFor(pull::autoLoadMore);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentWithItsContact() {
        String token = loginAs("13610100047");
        MineOpinionActivity screen = open(MineOpinionActivity.class);
        ((EditText) screen.findViewById(R.id.setting_opinion_text1)).setText("希望可以预约晚上的时间");
        ((EditText) screen.findViewById(R.id.setting_opinion_phone_mailbox)).setText("me@example.com");
        tap(screen.findViewById(R.id.setting_opinion_commit));
        waitFor(screen::isFinishing);
        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            // The newest feedback entry must be this user's, with content and contact stored
            // apart.
            Store.Feedback sent = server.store.feedback.get(server.store.feedback.size() - 1);
            assertEquals(user(token).user_id, sent.user_id);
            assertEquals("希望可以预约晚上的时间 me@example.com", sent.op_content + " " + sent.op_contact);
        }
    }

    @Test
    public void settingsOpenTheirScreensAndAboutUsShowsTheSite() {
        MineSettingActivity settings = open(MineSettingActivity.class);
        int[] ids = {R.id.rela_person, R.id.rela_opinion, R.id.rela_about_us, R.id.rl_user_service_rule, R.id.rl_privacy_rule};
        Class<?>[] screens = {MinePersonalActivity.class, MineOpinionActivity.class, MineAboutUsActivity.class,
                WebActivity.class, WebActivity.class};
        // Only the two agreement entries carry a name extra, 72 and 79; the other entries carry
        // none.
        String[] names = {null, null, null, "72", "79"};
        for (int i = 0; i < ids.length; i++) {
            tap(settings.findViewById(ids[i]));
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(names[i], next.getStringExtra("name"));
        }

        MineAboutUsActivity about = open(MineAboutUsActivity.class);
        View root = about.getWindow().getDecorView();
        // Waits for the site name, then checks the download link, mail and street address from the
        // same reply.
        waitFor(() -> shows(root, "星辰服务"));
        for (String text : new String[]{"https://app.example/download", "service@app.example", "北京市朝阳区建国路88号"}) {
            assertTrue(text, shows(root, text));
        }
    }

    // the address and feedback checks: a malformed phone or contact is refused before anything is sent
    @Test
    public void aMalformedPhoneOrContactIsRefused() {
        String token = loginAs("13610100048");
        MineAddressChangeActivity change = open(MineAddressChangeActivity.class, new Intent().putExtra("type", "新建"));
        MapAddressBean place = new MapAddressBean();
        place.mapAddress = "建国路3号";
        tap(change.findViewById(R.id.chang_choose_address));
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent, 145,
                new Intent().putExtra("result", place));
        ((EditText) change.findViewById(R.id.chang_house_number)).setText("2单元");
        ((EditText) change.findViewById(R.id.change_user)).setText("王五");
        ((EditText) change.findViewById(R.id.chang_phone)).setText("1390000");
        // A seven-digit phone is refused with a toast before any request is made.
        tap(change.findViewById(R.id.chang_sure));
        assertEquals("电话输入格式不对", ShadowToast.getTextOfLatestToast());

        MineOpinionActivity opinion = open(MineOpinionActivity.class);
        ((EditText) opinion.findViewById(R.id.setting_opinion_text1)).setText("很好用");
        ((EditText) opinion.findViewById(R.id.setting_opinion_phone_mailbox)).setText("me@example");
        // A contact with no domain suffix is refused the same way.
        tap(opinion.findViewById(R.id.setting_opinion_commit));
        assertEquals("联系方式格式错误", ShadowToast.getTextOfLatestToast());

        waitFor(() -> true);
        assertTrue(!change.isFinishing() && !opinion.isFinishing());
        synchronized (server.store) {
            int id = user(token).user_id;
            // Neither an address nor a feedback entry for this user reached the store.
            assertTrue(server.store.addresses.stream().noneMatch(a -> a.a_uid == id));
            assertTrue(server.store.feedback.stream().noneMatch(f -> f.user_id == id));
        }
    }
}
