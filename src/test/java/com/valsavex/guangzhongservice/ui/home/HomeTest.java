/*
 * Drives the app's home screen under Robolectric against the test server's store. Each test
 * launches MainActivity and waits until the home fragment, tagged "0", shows the store's data. It
 * then clicks views and checks the Intent each click starts or the text that appears. The helpers
 * lay out RecyclerViews at a fixed 720-pixel width so row views exist before they are read, and
 * goodsTab reaches the goods lists nested two fragment managers deep. Tests that add categories or
 * notices change server.store under its lock and take them out again in a finally block.
 */
package com.valsavex.guangzhongservice.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.fenlei.activity.ClassifyDetailActivity;
import com.valsavex.guangzhongservice.ui.home.activity.MapAddressActivity;
import com.valsavex.guangzhongservice.ui.home.activity.NoticeDesActivity;
import com.valsavex.guangzhongservice.ui.home.city.MyLocationActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class HomeTest extends AppTest {

    /** A tap, then the frame after it: ButterKnife's click listeners take one click per frame. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row position of a list, laid out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // Measuring with an exact width and an at-most height of 4000 pixels, then laying out,
        // makes the RecyclerView bind every row that fits in that height.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so the
        // chained itemView would throw for a position past that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View homeOf(MainActivity main) {
        // The home fragment is found by tag "0"; getView is null until that fragment has created
        // its view.
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = homeOf(main);
        // Waits for three texts from the store's data, so every later lookup sees loaded content
        // rather than an empty screen.
        waitFor(() -> shows(home, "洁净家政服务中心") && shows(home, "日常保洁") && shows(home, "家政保洁"));
        return main;
    }

    /** Categories, banner, notices, featured stores, recommended categories, join image and goods tabs show and open. */
    @Test
    public void theHomePageShowsItsPartsAndOpensThem() {
        MainActivity main = openHome();
        View home = homeOf(main);
        ViewGroup notices = home.findViewById(R.id.textBannerView);
        // The notice banner and the goods pages fill in asynchronously. Waiting on both before
        // reading keeps goodsTab from returning null and row from finding no holder.
        waitFor(() -> notices.getChildCount() == 3 && goodsTab(main, 0) != null && !names(goodsTab(main, 0), R.id.lan_mu_name).isEmpty());
        RecyclerView goods = goodsTab(main, 0);

        // The banner's first child is taken as its ViewPager; its adapter count is the number of
        // banner images.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        View stores = home.findViewById(R.id.recyclerview_shop);
        assertEquals(List.of("洁净家政服务中心", "快修家电维修站", "通畅管道工程"), names(stores, R.id.home_shop_name));
        assertTrue(shows(home, "玻璃清洗") && shows(home, "下水道疏通"));
        // 精选 lists the city's goods, best sellers first.
        assertEquals("中式推拿60分钟", ((TextView) row(goods, 0).findViewById(R.id.lan_mu_name)).getText().toString());
        assertFalse(shows(goods, "马桶疏通"));

        // Clicking the second notice starts the notice-detail screen. Its Intent is fed to a fresh
        // NoticeDesActivity to check that this notice's content is shown there.
        notices.getChildAt(1).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        NoticeDesActivity des = Robolectric.buildActivity(NoticeDesActivity.class, notice).setup().get();
        assertTrue(shows(des.getWindow().getDecorView(), "春节期间部分服务需提前三天预约"));

        row(home.findViewById(R.id.recyclerview_shop), 1).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(UserShopActivity.class.getName(), shop.getComponent().getClassName());
        // The store row at position 1 opens the store page and passes the store id as an int
        // extra.
        assertEquals(2, shop.getIntExtra("dianpuId", 0));

        // The category pager's first page is a GridView. performItemClick on position 2 goes
        // through the grid's item listener as a tap would, and the Intent carries the id as a
        // String together with the marker "yiji".
        GridView grid = (GridView) ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyDetailActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("3", category.getStringExtra("classifyId"));
        assertEquals("yiji", category.getStringExtra("classify"));

        // The click goes to linear_item inside the first goods row, and the detail Intent carries
        // goodsId as an int.
        row(goods, 0).findViewById(R.id.linear_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("goodsId", 0));

        // The join image starts a dial Intent, not one of the app's activities.
        home.findViewById(R.id.iv_bg_invite).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // 特惠 lists the goods with the largest VIP saving first.
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The second tab's list is polled until it holds names, and only then is its first row
        // read.
        tabs.getTabAt(1).select();
        waitFor(() -> goodsTab(main, 1) != null && !names(goodsTab(main, 1), R.id.lan_mu_name).isEmpty());
        assertEquals("深度保洁套餐", ((TextView) row(goodsTab(main, 1), 0).findViewById(R.id.lan_mu_name)).getText().toString());
    }

    /** The goods list of tab index (FragmentPagerAdapter tags its pages by pager id and position). */
    private static RecyclerView goodsTab(MainActivity main, int index) {
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("0").getChildFragmentManager()
                .findFragmentById(R.id.home_goods_tabs);
        // Pages are found by the "android:switcher:<pager id>:<position>" tag, so the adapter is
        // not needed. null comes back while the page or its view does not exist yet, which lets
        // waitFor keep polling.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + index);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.home_child_recy);
    }

    /** The texts of one view id in every row shown under root. */
    private static List<String> names(View root, int id) {
        // A RecyclerView has no row children until it is laid out, so it is laid out once through
        // row before the tree is walked. An empty adapter is skipped, since row(…, 0) would find
        // no holder.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            row((RecyclerView) root, 0);
        }
        List<String> out = new ArrayList<>();
        collectNames(root, id, out);
        return out;
    }

    private static void collectNames(View view, int id, List<String> out) {
        // A view with the id is cast to TextView and its children are not searched. Other groups
        // are searched depth-first, so texts come back in child order.
        if (view.getId() == id) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** More than ten first-level categories go in pages of ten; an item on the second page opens its own category. */
    @Test
    public void categoriesGoInPagesOfTen() {
        List<Store.Category> added = new ArrayList<>();
        // Eight categories with ids 90 to 97 are appended while holding the store's lock.
        synchronized (server.store) {
            for (int i = 0; i < 8; i++) {
                Store.Category c = new Store.Category();
                c.category_id = 90 + i;
                c.category_name = "分类" + i;
                added.add(c);
            }
            server.store.categories.addAll(added);
        }
        try {
            MainActivity main = openHome();
            View home = homeOf(main);
            ViewPager pager = home.findViewById(R.id.viewpager);
            // With ten categories per page the list now needs two pages, and the dot row has one
            // dot per page. The second page holds 2, so there are 12 in all, and its position 1 is
            // the twelfth: the last one added, 分类7 with id 97.
            waitFor(() -> pager.getAdapter().getCount() == 2);
            assertEquals(2, ((ViewGroup) home.findViewById(R.id.ll_dot)).getChildCount());
            pager.setCurrentItem(1);
            // Idling the main looper lets the pager build the page for item 1 before its child is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            GridView second = (GridView) pager.getChildAt(1);
            assertEquals(2, second.getAdapter().getCount());
            second.performItemClick(second.getChildAt(1), 1, second.getItemIdAtPosition(1));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals("分类7", opened.getStringExtra("classifyName"));
            assertEquals("97", opened.getStringExtra("classifyId"));
        } finally {
            // Removing the added categories in finally restores the store's list even when an
            // assertion fails.
            synchronized (server.store) {
                server.store.categories.removeAll(added);
            }
        }
    }

    /** Pulling down asks the server again and shows what it holds now. */
    @Test
    public void pullToRefreshShowsTheNewNotices() {
        MainActivity main = openHome();
        View home = homeOf(main);
        ViewGroup notices = home.findViewById(R.id.textBannerView);
        // The banner shows three notices before the new one is added, so a count of 4 can only
        // come from a refresh.
        waitFor(() -> notices.getChildCount() == 3);
        Store.Notice added = new Store.Notice();
        added.title = "夏季空调清洗特惠";
        added.content = "<p>空调清洗八折。</p>";
        synchronized (server.store) {
            server.store.notices.add(added);
        }
        try {
            // A pull that fails on the network ends, so the next one is taken.
            SmartRefreshLayout pull = home.findViewById(R.id.refresh_layout);
            failing(pull::autoRefresh);
            waitFor(pull::autoRefresh);
            // The new notice is last in the store, and the banner shows it at child index 3.
            waitFor(() -> notices.getChildCount() == 4);
            assertEquals("夏季空调清洗特惠", ((TextView) notices.getChildAt(3)).getText().toString());
        } finally {
            synchronized (server.store) {
                server.store.notices.remove(added);
            }
        }
    }

    /** The coupon popup opens with the coupons on offer; a claim is kept and the popup reopens without it. */
    @Test
    public void theCouponPopupOpensFirstAndAClaimIsKept() {
        // The token from logging in is used below to find this user's id in the store.
        String token = loginAs("13800002001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup appears by itself once MainActivity starts, so the test waits for the latest
        // dialog to be showing rather than clicking anything.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView coupons = popup.findViewById(R.id.home_coupon_recy);
        assertEquals(5, coupons.getAdapter().getItemCount());
        assertFalse(shows(popup.getWindow().getDecorView(), "过期券"));

        row(coupons, 0).findViewById(R.id.voucher_btn).performClick();
        // A claim shows the toast and leaves the popup open. The list then drops from 5 to 4
        // because the claimed coupon is no longer offered.
        waitFor(() -> ShadowToast.showedToast("领取成功") && popup.isShowing());
        waitFor(() -> coupons.getAdapter().getItemCount() == 4);
        synchronized (server.store) {
            int userId = server.store.userByToken(token).user_id;
            // Exactly one record of coupon 1 for this user shows the claim was stored once.
            long held = server.store.userCoupons.stream().filter(c -> c.user_id == userId && c.coupon_id == 1).count();
            assertEquals(1, held);
        }
    }

    /** A city from the list and a place from the map picker become the home page's city and position. */
    @Test
    public void pickACityThenAPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openHome();
        View home = homeOf(main);
        tap(home.findViewById(R.id.home_address));
        // The address view starts MapAddressActivity for a result. Its Intent builds the map
        // screen here and later routes the map's result back to main.
        Intent toMap = shadowOf(main).getNextStartedActivityForResult().intent;
        MapAddressActivity map = Robolectric.buildActivity(MapAddressActivity.class, toMap).setup().get();

        tap(map.findViewById(R.id.map_location));
        Intent toCities = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MyLocationActivity.class.getName(), toCities.getComponent().getClassName());
        MyLocationActivity cities = Robolectric.buildActivity(MyLocationActivity.class, toCities).setup().get();
        RecyclerView list = cities.findViewById(R.id.my_location_rv);
        assertTrue(list.getAdapter().getItemCount() > 20);
        ((EditText) cities.findViewById(R.id.edit_search)).setText("上海");
        tap(cities.findViewById(R.id.search_btn));
        assertEquals(2, list.getAdapter().getItemCount()); // the letter S and 上海市
        // Row 1 is the city under the letter header; clicking it sets result code 108.
        row(list, 1).performClick();
        assertEquals(108, shadowOf(cities).getResultCode());

        // receiveResult hands the city list's result Intent to the map screen. The map then
        // updates its location label and the city kept in CommonSP.
        shadowOf(map).receiveResult(toCities, 108, shadowOf(cities).getResultIntent());
        assertEquals("上海市", ((TextView) map.findViewById(R.id.map_location)).getText().toString());
        assertEquals("上海市", CommonSP.getInstance().getCity());

        // AMap's POI search needs AMap's servers; its reply is handed over as AMap would.
        map.onPoiSearched(null, 1802); // a failed search, as offline: no result, an error code
        ArrayList<PoiItem> pois = new ArrayList<>();
        PoiItem poi = new PoiItem("B0", new LatLonPoint(31.2397, 121.4998), "东方明珠", "世纪大道1号");
        poi.setCityName("上海市");
        pois.add(poi);
        // A paged result holding one POI fills the place list. Clicking its only row sets result
        // code 145 with the chosen place.
        map.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, pois), 1000);
        row(map.findViewById(R.id.rv_content), 0).performClick();
        assertEquals(145, shadowOf(map).getResultCode());

        // The place goes back to MainActivity through the same Intent that opened the map, and the
        // address label then shows the POI's name.
        shadowOf(main).receiveResult(toMap, 145, shadowOf(map).getResultIntent());
        assertEquals("东方明珠", ((TextView) home.findViewById(R.id.text_address)).getText().toString());
        // The featured stores now come nearest the chosen city first.
        waitFor(() -> names(home.findViewById(R.id.recyclerview_shop), R.id.home_shop_name).indexOf("通畅管道工程") == 0);
        // The goods tab on screen shows the chosen city's goods.
        waitFor(() -> names(goodsTab(main, 0), R.id.lan_mu_name).contains("马桶疏通"));
        // The first goods tab now lists only the chosen city's two goods, in this order. 马桶疏通 was
        // absent from this list before the city changed.
        assertEquals(List.of("马桶疏通", "下水道疏通"), names(goodsTab(main, 0), R.id.lan_mu_name));
    }
}
