/*
 * Walks the app's buying path against the in-process backend: adding services to the cart, editing
 * and checking out the cart, confirming an order with address, appointment time, voucher and
 * remark, and paying for it. Helpers write users, addresses, coupons, cart items and unpaid orders
 * straight into server.store under its monitor. The tests then read the same store to check what
 * the screens sent. Screens that return a result to the confirm screen are opened and tapped, and
 * their result code and intent are handed back through receiveResult, so the steps follow the
 * app's own navigation order.
 */
package com.valsavex.guangzhongservice.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.alipay.PayResult;
import com.valsavex.guangzhongservice.fragment.ShopCarFragment;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.mine.activity.MineAddressActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderPaySuccessActivity;
import com.valsavex.guangzhongservice.ui.order.activity.PaySureActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RechargeActivity;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.order.activity.SureOrderActivity;
import com.valsavex.guangzhongservice.ui.order.activity.VoucherActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.YuYueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

public class BuyTest extends AppTest {

    // ---------------- helpers ----------------

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Builds the activity through setup to the resumed state with the given intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity a) {
        // The activity's content view, used as the root for text searches.
        return a.findViewById(android.R.id.content);
    }

    /** A tap, then the main looper runs (ButterKnife re-enables clicks by a post to it). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogRoot() {
        // The looper is idled first so that a dialog shown by a posted action is the latest one
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void layout(RecyclerView list) {
        // A 1080-wide pass with up to 20000 of height lets every row of these short lists get a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
    }

    private static View row(RecyclerView list, int i) {
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String listTexts(RecyclerView list) {
        layout(list);
        // Joins the texts that texts gives for the list with "|" after a layout pass, so contains
        // checks see the rows just bound.
        return String.join("|", texts(list));
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose whole text equals text. contentEquals
        // compares against any CharSequence, including styled text, and null is returned when
        // nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent detail(int goodsId, int storeId) {
        // The goods id goes as an int extra, but the store id goes as a string under "dianpuId".
        return new Intent().putExtra("goodsId", goodsId).putExtra("dianpuId", "" + storeId);
    }

    /** Logs a new user in and returns its id. */
    private int user(String phone, double balance) {
        String token = loginAs(phone);
        synchronized (server.store) {
            // The balance is set on the user behind the login token, and that user's id is
            // returned.
            Store.User u = server.store.userByToken(token);
            u.user_account = balance;
            return u.user_id;
        }
    }

    private Store.Address address(int uid, String cont, String receiver, int isDefault) {
        synchronized (server.store) {
            // Addresses share a fixed province, city, area, unit and phone. isDefault 1 is the
            // value given to the default address.
            Store.Address a = new Store.Address();
            a.addr_id = server.store.nextId("addr");
            a.a_uid = uid;
            a.addr_province = "北京市";
            a.addr_city = "北京市";
            a.addr_area = "朝阳区";
            a.addr_cont = cont;
            a.post_no = "1单元101";
            a.addr_receiver = receiver;
            a.addr_phone = "13800000000";
            a.is_default = isDefault;
            server.store.addresses.add(a);
            return a;
        }
    }

    private void holdCoupon(int uid, int couponId) {
        synchronized (server.store) {
            Store.UserCoupon c = new Store.UserCoupon();
            // The user holds the coupon with the given id under a fresh user-coupon id.
            c.c_id = server.store.nextId("user_coupon");
            c.user_id = uid;
            c.coupon_id = couponId;
            server.store.userCoupons.add(c);
        }
    }

    private Store.CartItem inCart(int uid, int goodsId, int num) {
        synchronized (server.store) {
            Store.CartItem c = new Store.CartItem();
            c.id = server.store.nextId("cart");
            c.user_id = uid;
            c.goods_id = goodsId;
            // The cart item copies admin_id from the goods it holds.
            c.admin_id = server.store.goods(goodsId).admin_id;
            c.num = num;
            c.add_time = Store.now();
            server.store.cart.add(c);
            return c;
        }
    }

    private List<Store.CartItem> cartOf(int uid) {
        synchronized (server.store) {
            // Returns a copy made under the monitor, so callers can iterate it without holding the
            // lock.
            List<Store.CartItem> l = new ArrayList<>();
            for (Store.CartItem c : server.store.cart) if (c.user_id == uid) l.add(c);
            return l;
        }
    }

    private List<Store.Order> ordersOf(int uid) {
        synchronized (server.store) {
            List<Store.Order> l = new ArrayList<>();
            for (Store.Order o : server.store.orders) if (o.user_id == uid) l.add(o);
            return l;
        }
    }

    /** An unpaid order of goods 2 for the user, made in the server's state. */
    private Store.Order unpaid(int uid, double price) {
        synchronized (server.store) {
            Store.Order o = new Store.Order();
            o.order_id = server.store.nextId("order");
            // The order number and the pay number are the same string, for example NO57 for order
            // id 57.
            o.order_no = o.pay_no = "NO" + o.order_id;
            o.user_id = uid;
            o.goods_id = 2;
            o.s_id = 1;
            o.order_num = 1;
            // The total and the amount to pay are equal, and the order is created now with status
            // 1.
            o.order_all_price = o.order_pay_price = price;
            o.order_status = 1;
            o.order_create_time = Store.now();
            server.store.orders.add(o);
            return o;
        }
    }

    private static Intent pay(Store.Order o) {
        // The pay screen's extras: pay number, order id as a string, and the price to two
        // decimals, so 243 becomes "243.00".
        return new Intent().putExtra("order_no", o.pay_no).putExtra("order_id", "" + o.order_id)
                .putExtra("pay_price", String.format("%.2f", o.order_pay_price));
    }

    // ---------------- tests ----------------

    @Test
    public void addAServiceToTheCartWithAndWithoutSpecs() {
        int uid = user("13900081901", 0);
        // Goods 2 of store 1 has no specs, so the button adds it at once.
        ShopDetailActivity plain = open(ShopDetailActivity.class, detail(2, 1));
        waitFor(() -> shows(root(plain), "深度保洁套餐"));
        click(plain.findViewById(R.id.bt_addShopping));
        waitFor(() -> cartOf(uid).size() == 1 && "加入购物车成功".equals(toast()));

        ShopDetailActivity specs = open(ShopDetailActivity.class, detail(6, 2));
        waitFor(() -> shows(root(specs), "洗衣机维修"));
        click(specs.findViewById(R.id.bt_addShopping));
        // Goods 6 of store 2 opens a spec sheet, and confirming without a spec is refused.
        View sheet = dialogRoot();
        click(sheet.findViewById(R.id.xiangmu_shopcar_btn));
        assertEquals("请选择规格", toast());
        click(find(sheet, "滚筒"));
        // The confirm tap is made without idling, and no toast may appear during it. The only
        // toast after it is the success that follows the server reply.
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.xiangmu_shopcar_btn).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        waitFor(() -> cartOf(uid).size() == 2 && "加入购物车成功".equals(toast()));
        Store.CartItem withSpec = cartOf(uid).get(1);
        assertEquals(6, withSpec.goods_id);
        // The tapped option is stored as spec id 602, while the plain item keeps 0.
        assertEquals(602, withSpec.spec_id);
        assertEquals(0, cartOf(uid).get(0).spec_id);
    }

    @Test
    public void theCartChangesQuantitiesDeletesClearsAndChecksOutOneStore() {
        int uid = user("13900082001", 0);
        // Goods 2 once, goods 3 twice and goods 5 once, added in that order.
        Store.CartItem deep = inCart(uid, 2, 1);
        Store.CartItem glass = inCart(uid, 3, 2);
        inCart(uid, 5, 1);
        ShopCarActivity car = open(ShopCarActivity.class, new Intent());
        RecyclerView list = car.findViewById(R.id.recyclerview);
        waitFor(() -> listTexts(list).contains("洁净家政服务中心") && listTexts(list).contains("快修家电维修站"));
        // 314.0 is the total of the three lines.
        assertTrue(listTexts(list), listTexts(list).contains("314.0"));

        // the store of the newest item comes first: 快修 (goods 5), then 洁净 (goods 3, goods 2)
        RecyclerView clean = row(list, 1).findViewById(R.id.recy_shop_info);
        // The first inner row of the second shop is goods 3. Raising it from 2 to 3 lifts the
        // total by 8, from 314.0 to 322.0.
        click(row(clean, 0).findViewById(R.id.car_info_jia));
        waitFor(() -> listTexts(list).contains("322.0"));
        synchronized (server.store) {
            assertEquals(3, glass.num);
        }
        // Goods 2 is at quantity 1, and the minus button refuses to go lower.
        click(row(clean, 1).findViewById(R.id.car_info_jian));
        assertEquals("不能再减了", toast());
        // Tapping the line opens the goods page with its shop id as the string "1".
        click(row(clean, 1));
        Intent goods = shadowOf(car).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("goodsId", 0));
        assertEquals("1", goods.getStringExtra("dianpuId"));

        RecyclerView repair = row(list, 0).findViewById(R.id.recy_shop_info);
        // Deleting asks for confirmation first. After yes, the repair shop disappears because it
        // held a single item.
        click(row(repair, 0).findViewById(R.id.shop_car_delete));
        assertTrue(shows(dialogRoot(), "是否删除该商品？"));
        click(dialogRoot().findViewById(R.id.prompt_yes));
        waitFor(() -> !listTexts(list).contains("快修家电维修站"));
        assertEquals(2, cartOf(uid).size());

        // Ordering the remaining shop sends its cart ids joined in display order, goods 3 first,
        // and one lanmu line per item, the first with quantity 3.
        click(row(list, 0).findViewById(R.id.shop_car_place));
        Intent sure = shadowOf(car).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals(glass.id + "," + deep.id, sure.getStringExtra("car_id"));
        @SuppressWarnings("unchecked")
        List<HomeLanMuBean.DataBean> lanmu = (List<HomeLanMuBean.DataBean>) sure.getSerializableExtra("lanmu");
        assertEquals(2, lanmu.size());
        assertEquals(3, lanmu.get(0).num);

        click(car.findViewById(R.id.shop_car_clear));
        // Clearing also asks for confirmation, and after yes both the store's cart and the list
        // are empty.
        assertTrue(shows(dialogRoot(), "是否清空购物车?"));
        click(dialogRoot().findViewById(R.id.prompt_yes));
        waitFor(() -> cartOf(uid).isEmpty() && !listTexts(list).contains("洁净家政服务中心"));
    }

    @Test
    public void theCartFragmentOpensTheStoreAndClears() {
        int uid = user("13900082002", 0);
        inCart(uid, 9, 1);
        // A bare FragmentActivity hosts the cart fragment. commitNow makes its view exist right
        // away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopCarFragment fragment = new ShopCarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        waitFor(() -> listTexts(list).contains("通畅管道工程") && listTexts(list).contains("60.0"));
        click(row(list, 0).findViewById(R.id.shop_car_name));
        // Tapping the shop name starts the shop screen with dianpuId as an int, here store 4.
        assertEquals(4, shadowOf(host).getNextStartedActivity().getIntExtra("dianpuId", 0));
        // The fragment's own delete button clears the cart once the dialog is confirmed.
        click(fragment.getView().findViewById(R.id.shop_car_delete));
        click(dialogRoot().findViewById(R.id.prompt_yes));
        waitFor(() -> cartOf(uid).isEmpty() && !listTexts(list).contains("通畅管道工程"));
    }

    @Test
    public void confirmAnOrderWithAPickedAddressTimeCouponAndRemark() {
        int uid = user("13900082101", 0);
        address(uid, "望京街1号", "张三", 1);
        Store.Address other = address(uid, "三里屯路2号", "李四", 0);
        holdCoupon(uid, 5); // 满300减40: above this order
        holdCoupon(uid, 2); // 满200减30
        ShopDetailActivity d = open(ShopDetailActivity.class, detail(2, 1));
        waitFor(() -> shows(root(d), "深度保洁套餐"));
        click(d.findViewById(R.id.bt_purchase));
        // The purchase button's intent is fed straight into the confirm screen.
        SureOrderActivity s = open(SureOrderActivity.class, shadowOf(d).getNextStartedActivity());
        // 298 with the store's 满200减25
        waitFor(() -> "273.00".equals(text(s, R.id.order_wait_price)) && "望京街1号".equals(text(s, R.id.chang_address)));
        assertEquals("298.00", text(s, R.id.order_fuwu_price));

        click(s.findViewById(R.id.chang_choose_address));
        Intent pickAddress = shadowOf(s).getNextStartedActivity();
        // The address book is opened in the mode marked by index "sure_order".
        assertEquals("sure_order", pickAddress.getStringExtra("index"));
        MineAddressActivity book = open(MineAddressActivity.class, pickAddress);
        RecyclerView rows = book.findViewById(R.id.recyclerview);
        waitFor(() -> listTexts(rows).contains("三里屯路2号"));
        click(row(rows, 1).findViewById(R.id.lin_item));
        // Choosing row 1 returns result code 147 with the chosen address, which the test relays to
        // the confirm screen.
        assertEquals(147, shadowOf(book).getResultCode());
        shadowOf(s).receiveResult(pickAddress, 147, shadowOf(book).getResultIntent());
        assertEquals("三里屯路2号", text(s, R.id.chang_address));
        assertEquals("李四", text(s, R.id.change_user));

        click(s.findViewById(R.id.shop_yuyue_btn));
        Intent pickTime = shadowOf(s).getNextStartedActivity();
        assertEquals(YuYueActivity.class.getName(), pickTime.getComponent().getClassName());
        // An appointment one day ahead, in the same units as Store.now(), is passed back with
        // result code 2.
        long tomorrow = Store.now() + 86400;
        shadowOf(s).receiveResult(pickTime, 2, new Intent().putExtra("time", tomorrow));
        assertEquals("预约时间", text(s, R.id.shop_yuyue_name));

        click(s.findViewById(R.id.rela_order_voucher));
        Intent pickCoupon = shadowOf(s).getNextStartedActivity();
        VoucherActivity v = open(VoucherActivity.class, pickCoupon);
        RecyclerView coupons = v.findViewById(R.id.recyclerview);
        waitFor(() -> listTexts(coupons).contains("满300.0可用") && listTexts(coupons).contains("满200.0可用"));
        // Row 0 is the 300-minimum coupon, which this order does not reach, so it is refused and
        // the list stays open.
        click(row(coupons, 0).findViewById(R.id.voucher_btn));
        assertEquals("该代金券不符合需求", toast());
        assertFalse(v.isFinishing());
        click(row(coupons, 1).findViewById(R.id.voucher_btn));
        assertEquals(999, shadowOf(v).getResultCode());
        shadowOf(s).receiveResult(pickCoupon, 999, shadowOf(v).getResultIntent());
        // The 30 off from the 200-minimum coupon turns 273 into 243.00.
        assertEquals("243.00", text(s, R.id.order_wait_price));

        ((EditText) s.findViewById(R.id.order_remark_edit)).setText("请带鞋套");
        click(s.findViewById(R.id.order_buy));
        waitFor(() -> ordersOf(uid).size() == 1);
        Store.Order o = ordersOf(uid).get(0);
        assertEquals(243.0, o.order_pay_price, 0.001);
        assertEquals(other.addr_id, o.order_addrid);
        assertEquals(tomorrow, o.make_appointment_time);
        assertEquals("请带鞋套", o.order_remark);
        // The pay screen starts only after the server answers, so the test waits for it.
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent paySure = shadowOf(s).getNextStartedActivity();
        assertEquals(PaySureActivity.class.getName(), paySure.getComponent().getClassName());
        assertEquals(o.pay_no, paySure.getStringExtra("order_no"));
        assertEquals("243.00", paySure.getStringExtra("pay_price"));
    }

    @Test
    public void sureOrderChecksItsInputsAndSavesAnEditedAddressFirst() {
        int uid = user("13900082102", 0);
        SureOrderActivity empty = open(SureOrderActivity.class, new Intent().putExtra("lanmu", lanmu(9, "60.00", "50.00", 4)));
        waitFor(() -> "60.0".equals(text(empty, R.id.order_wait_price)));
        // With no address on file, buying is refused.
        click(empty.findViewById(R.id.order_buy));
        assertEquals("请先选择地址", toast());

        Store.Address home = address(uid, "望京街1号", "张三", 1);
        Store.CartItem c = inCart(uid, 9, 1);
        // two lines of one goods, each its own order line
        ArrayList<HomeLanMuBean.DataBean> lines = lanmu(9, "60.00", "50.00", 4);
        lines.addAll(lanmu(9, "60.00", "50.00", 4));
        // The two lines hold the same goods with quantities 1 and 2.
        lines.get(1).num = 2;
        SureOrderActivity s = open(SureOrderActivity.class, new Intent().putExtra("lanmu", lines)
                .putExtra("car_id", "" + c.id));
        // The default address is filled in without being picked.
        waitFor(() -> "望京街1号".equals(text(s, R.id.chang_address)) && "172.00".equals(text(s, R.id.order_wait_price)));
        click(s.findViewById(R.id.order_buy));
        // Buying without an appointment time is refused.
        assertEquals("请选择预约时间", toast());

        click(s.findViewById(R.id.shop_yuyue_btn));
        // The appointment time is one hour ahead.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), 2, new Intent().putExtra("time", Store.now() + 3600));
        // a contact from the phone book replaces the default address's contact
        shadowOf(s.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the provider below under the contacts authority, so the picked URI resolves to
        // it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        click(s.findViewById(R.id.chang_address_book));
        Intent pick = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        // The number 139-1234 5678 from the provider shows with its dash and spaces removed.
        assertEquals("王五", text(s, R.id.change_user));
        assertEquals("13912345678", text(s, R.id.chang_phone));
        click(s.findViewById(R.id.order_buy));
        // Two orders are made, one per line, and the cart item whose id was passed is removed.
        waitFor(() -> ordersOf(uid).size() == 2 && cartOf(uid).isEmpty());
        Store.Order o = ordersOf(uid).get(0);
        // The second line's total is 2 x 60 = 120.
        assertEquals(120.0, ordersOf(uid).get(1).order_all_price, 0.001);
        // The order points to a newly saved address that carries the contact's name and phone with
        // the default address's street.
        assertTrue(o.order_addrid != home.addr_id);
        synchronized (server.store) {
            Store.Address saved = null;
            for (Store.Address a : server.store.addresses) if (a.addr_id == o.order_addrid) saved = a;
            assertEquals("王五", saved.addr_receiver);
            assertEquals("13912345678", saved.addr_phone);
            assertEquals("望京街1号", saved.addr_cont);
        }
    }

    /** The phone book: one contact whose number is written with a dash and spaces. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row of display name and number, whatever the URI,
            // projection or selection. The write methods below change nothing.
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(new Object[]{"王五", "139-1234 5678"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ArrayList<HomeLanMuBean.DataBean> lanmu(int goodsId, String price, String vipPrice, int storeId) {
        // A single confirm-screen line with price and member price as strings and quantity 1. The
        // name, image and shop name are the same whatever goods id is given.
        HomeLanMuBean.DataBean b = new HomeLanMuBean.DataBean(0, "马桶疏通", price, "standin/goods_9.png", "通畅管道工程");
        b.goods_id = goodsId;
        b.admin_id = storeId;
        b.vip_price = vipPrice;
        b.num = 1;
        ArrayList<HomeLanMuBean.DataBean> l = new ArrayList<>();
        l.add(b);
        return l;
    }

    @Test
    public void payByBalanceThenSeeTheSuccessPage() {
        int uid = user("13900082201", 500);
        Store.Order o = unpaid(uid, 243);
        PaySureActivity p = open(PaySureActivity.class, pay(o));
        // The balance shows once loaded. 243 is shown with two decimals and the countdown starts
        // at a full 15 minutes.
        waitFor(() -> shows(root(p), "钱包余额：￥500.0"));
        assertEquals("￥243.00", text(p, R.id.pay_price));
        assertEquals("确认支付剩余时间：15:00", text(p, R.id.pay_time));
        // The recharge button opens the recharge screen.
        click(p.findViewById(R.id.pay_recharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        click(p.findViewById(R.id.pay_yue));
        click(p.findViewById(R.id.recharge_btn));
        // Choosing the balance and paying finishes the screen.
        waitFor(p::isFinishing);
        synchronized (server.store) {
            assertEquals(2, o.order_status);
            // 500 - 243 = 257 remains, and the order has status 2.
            assertEquals(257.0, server.store.users.get(uid).user_account, 0.001);
        }
        Intent success = shadowOf(p).getNextStartedActivity();
        assertEquals(OrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());

        OrderPaySuccessActivity ok = open(OrderPaySuccessActivity.class, success);
        RecyclerView recommended = ok.findViewById(R.id.success_recy);
        waitFor(() -> listTexts(recommended).contains("中式推拿60分钟"));
        // The success page's recommended item opens its goods page, the order button opens the
        // detail by order id string, and the home button opens MainActivity.
        click(row(recommended, 0).findViewById(R.id.linear_item));
        assertEquals(ShopDetailActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        click(ok.findViewById(R.id.success_order_btn));
        Intent detail = shadowOf(ok).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + o.order_id, detail.getStringExtra("order_id"));
        click(ok.findViewById(R.id.success_home_btn));
        assertEquals(MainActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingMoreThanTheBalanceOrByWeChatOrAlipayLeavesTheOrderUnpaid() {
        int uid = user("13900082202", 100);
        Store.Order o = unpaid(uid, 243);
        PaySureActivity p = open(PaySureActivity.class, pay(o));
        waitFor(() -> shows(root(p), "钱包余额：￥100.0"));
        click(p.findViewById(R.id.pay_yue));
        click(p.findViewById(R.id.recharge_btn));
        // A balance of 100 cannot cover 243.
        waitFor(() -> "余额不足".equals(toast()));

        click(p.findViewById(R.id.recharge_weixin));
        click(p.findViewById(R.id.recharge_btn));
        // The first other payment option ends in a failure toast and leaves the screen open.
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(p.isFinishing());

        // the Alipay SDK answers a status other than 9000 here; the screen says so and closes
        click(p.findViewById(R.id.recharge_zhifubao));
        click(p.findViewById(R.id.recharge_btn));
        waitFor(p::isFinishing);
        assertEquals("支付失败:", toast());
        // No success screen is started after that failure.
        assertEquals(null, shadowOf(p).getNextStartedActivity());
        synchronized (server.store) {
            // Neither attempt paid: the status stays 1 and the balance stays 100.
            assertEquals(1, o.order_status);
            assertEquals(100.0, server.store.users.get(uid).user_account, 0.001);
        }
    }

    @Test
    public void thePayScreenClosesWhenTheOrdersFifteenMinutesRunOut() {
        int uid = user("13900082204", 500);
        Store.Order o = unpaid(uid, 60);
        // Created 14 minutes ago, so about a minute is left and the label reads 00:xx or 01:00,
        // which the pattern allows.
        PaySureActivity p = open(PaySureActivity.class, pay(o).putExtra("order_time", Store.now() - 14 * 60));
        assertTrue(text(p, R.id.pay_time), text(p, R.id.pay_time).matches("确认支付剩余时间：0[01]:[0-5][0-9]"));
        // After 57 seconds the screen is still open. Four more seconds pass the fifteen-minute
        // mark, and it closes with the cancelled toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        assertFalse(p.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(p.isFinishing());
        assertEquals("该订单已取消", toast());
    }

    @Test
    public void alipayResultMapIsRead() {
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        paid.put("memo", "");
        // PayResult reads resultStatus and result from the map, and a null map leaves the status
        // null.
        PayResult r = new PayResult(paid);
        assertEquals("9000", r.getResultStatus());
        assertEquals(paid.get("result"), r.getResult());
        assertEquals(null, new PayResult(null).getResultStatus());
    }

    @Test
    public void theOrderLinesQuantityFieldTakesDeleteAnEmptyFieldAndRecycledRows() {
        user("13900024904", 0);
        ArrayList<HomeLanMuBean.DataBean> lines = new ArrayList<>();
        // Six lines of goods 91 to 96 at 10.00 with quantities 1 to 6 give 10 x (1+2+3+4+5+6) =
        // 210.00.
        for (int i = 1; i <= 6; i++) {
            lines.addAll(lanmu(90 + i, "10.00", "10.00", 4));
            lines.get(i - 1).num = i;
        }
        SureOrderActivity s = open(SureOrderActivity.class, new Intent().putExtra("lanmu", lines));
        waitFor(() -> "210.00".equals(text(s, R.id.order_fuwu_price)));
        RecyclerView list = s.findViewById(R.id.order_recy);
        EditText num = row(list, 0).findViewById(R.id.car_info_num);
        // With 12 typed and the cursor at the end, one delete key press leaves 1.
        num.setText("12");
        num.setSelection(2);
        num.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        num.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("1", num.getText().toString());
        // With the field empty, minus is refused with a toast and plus then gives 1.
        num.setText("");
        click(row(list, 0).findViewById(R.id.car_info_jian));
        assertEquals("不能再减了", toast());
        click(row(list, 0).findViewById(R.id.car_info_jia));
        assertEquals("1", num.getText().toString());
        // Row 0 ends back at 1, so the total is unchanged.
        assertEquals("210.00", text(s, R.id.order_fuwu_price));

        // a list one row high recycles its rows as it scrolls
        int h = row(list, 0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, h);
        for (int i = 0; i < 6; i++) {
            list.scrollBy(0, h);
        }
        assertEquals("210.00", text(s, R.id.order_fuwu_price));
    }

    @Test
    public void thePayScreenOfAnOrderPastItsFifteenMinutesShowsNoTimeLeftAndCloses() {
        int uid = user("13900082205", 500);
        // An order created 20 minutes ago shows 00:00, and the screen closes within a second.
        PaySureActivity p = open(PaySureActivity.class, pay(unpaid(uid, 60)).putExtra("order_time", Store.now() - 20 * 60));
        assertEquals("确认支付剩余时间：00:00", text(p, R.id.pay_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(p.isFinishing());
        assertEquals("该订单已取消", toast());
    }

    @Test
    public void theCartEmptiesItsRowsWhenItsReloadIsRefused() {
        inCart(user("13900082003", 0), 9, 1);
        ShopCarActivity car = open(ShopCarActivity.class, new Intent());
        RecyclerView list = car.findViewById(R.id.recyclerview);
        waitFor(() -> listTexts(list).contains("通畅管道工程"));
        // the quantity is sent; the reload after it goes out with a token the server no longer knows
        synchronized (server.store) {
            // The quantity tap and the token swap both happen while the test holds server.store's
            // monitor.
            click(row(row(list, 0).findViewById(R.id.recy_shop_info), 0).findViewById(R.id.car_info_jia));
            com.valsavex.guangzhongservice.ui.until.CommonSP.getInstance().saveToken("expired");
        }
        // Once the reload is refused, the list drops its old rows.
        waitFor(() -> !listTexts(list).contains("通畅管道工程"));
    }

    @Test
    public void sureOrderTakesOneOfTwoEqualPromotionsAndKeepsTheVoucherWhenNoneApplies() {
        user("13900082103", 0);
        List<Store.Coupon> promotions = new ArrayList<>();
        synchronized (server.store) {
            // Two store-2 coupons of type 2, each 10 off, with minimums 150 and 160 and expiring
            // in a day.
            for (int limit : new int[]{150, 160}) {
                Store.Coupon c = new Store.Coupon();
                c.coupon_id = server.store.nextId("coupon");
                c.coupon_price = 10;
                c.coupon_use_limit = limit;
                c.coupon_aval_time = Store.now() + 86400;
                c.store_id = 2;
                c.type = 2;
                promotions.add(c);
            }
            server.store.coupons.addAll(promotions);
        }
        try {
            // Goods 5 at 80 with quantity 2 is 160, which meets both minimums. The 150 promotion
            // is shown, and 160 - 10 = 150.00.
            ArrayList<HomeLanMuBean.DataBean> two = lanmu(5, "80.00", "70.00", 2);
            two.get(0).num = 2;
            SureOrderActivity s = open(SureOrderActivity.class, new Intent().putExtra("lanmu", two));
            waitFor(() -> "满150.0减10.0".equals(text(s, R.id.order_manjian_price)));
            assertEquals("150.00", text(s, R.id.order_wait_price));
            click(s.findViewById(R.id.rela_order_voucher));
            com.valsavex.guangzhongservice.ui.order.bean.VoucherBean.DataBean.EffectiveBean coupon =
                    new com.valsavex.guangzhongservice.ui.order.bean.VoucherBean.DataBean.EffectiveBean();
            coupon.c_coupon_price = 20;
            // A voucher worth 20, returned with result code 999, brings the total to 130.00.
            shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), 999, new Intent().putExtra("result", coupon));
            assertEquals("130.00", text(s, R.id.order_wait_price));
            // one service of 80 reaches neither promotion: the voucher still counts
            click(row(s.findViewById(R.id.order_recy), 0).findViewById(R.id.car_info_jian));
            // 80 - 20 = 60, shown here with one decimal.
            assertEquals("60.0", text(s, R.id.order_wait_price));
        } finally {
            // The added coupons are removed in finally so later tests see the store's own coupons.
            synchronized (server.store) {
                server.store.coupons.removeAll(promotions);
            }
        }
    }
}
