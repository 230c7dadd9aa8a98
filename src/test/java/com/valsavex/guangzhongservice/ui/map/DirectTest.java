/*
 * Exercises the nearby-technicians tab (labelled pages, each with a map and a list), the map's
 * marker clustering, a technician's profile and a store page, all under Robolectric and against
 * data held by the test server. row and column lay a RecyclerView out so its view holders exist
 * and read text from them. litStars counts the stars a StarIndicator paints in the chosen colour
 * from Robolectric's canvas history. mapItems reads the map overlay's item list by reflection.
 * Replies arrive asynchronously, so checks wait with waitFor, and where a screen schedules work
 * for later the test advances the main looper's clock by hand.
 */
package com.valsavex.guangzhongservice.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.map.group.ClusterItem;
import com.valsavex.guangzhongservice.ui.map.group.ClusterOverlay;
import com.valsavex.guangzhongservice.ui.map.group.RegionItem;
import com.valsavex.guangzhongservice.ui.xiangqing.ZhiYueJiShiMapActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopUserReviews;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ZhiYueJiShiActivity;
import com.valsavex.guangzhongservice.until.StarIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class DirectTest extends AppTest {

    /** A tap, then the frame after it: ButterKnife's click listeners take one click per frame. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row position of a list, laid out with room for every row (across for a horizontal list). */
    private static View row(RecyclerView list, int position) {
        // A horizontal list gets up to 6000 px across so its rows fit side by side; a vertical
        // list is exactly 720 wide and up to 6000 tall.
        boolean across = list.getLayoutManager().canScrollHorizontally();
        list.measure(View.MeasureSpec.makeMeasureSpec(across ? 6000 : 720, across ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        // Layout is what binds view holders; without it findViewHolderForAdapterPosition returns
        // null and reading itemView throws.
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text under id from every row in adapter order and skips rows without that view. It
     * lays the list out again for each row.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** How many of the five stars are drawn in the chosen colour. */
    private static int litStars(StarIndicator stars) {
        // Gives the indicator a 200x40 size before drawing so that onDraw has bounds; the bitmap
        // behind the canvas is the same size.
        stars.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 200, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888));
        stars.draw(canvas);
        // The legacy canvas shadow records every drawn path with its paint. Each recorded paint
        // whose colour equals color_star_yes counts once, and the tests expect this count to equal
        // the rating shown.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        int chosen = ContextCompat.getColor(stars.getContext(), R.color.color_star_yes);
        int lit = 0;
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            if (drawn.getDrawnPathPaint(i).getColor() == chosen) {
                lit++;
            }
        }
        return lit;
    }

    /** The technicians the child's map overlay was built with (the markers a tap hands over). */
    @SuppressWarnings("unchecked")
    private static List<ClusterItem> mapItems(DirectChildFragment child) throws Exception {
        // Reads the fragment's private mClusterOverlay, then that overlay's private mClusterItems;
        // renaming either field makes this helper throw NoSuchFieldException.
        Field overlay = DirectChildFragment.class.getDeclaredField("mClusterOverlay");
        overlay.setAccessible(true);
        Field items = ClusterOverlay.class.getDeclaredField("mClusterItems");
        items.setAccessible(true);
        return (List<ClusterItem>) items.get(overlay.get(child));
    }

    /** The Direct tab's labels, each listing the nearby technicians on the map and in the list, nearest first. */
    @Test
    public void nearbyTechniciansByLabelOnTheMapAndInTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shows the tab at position 2; its fragment is registered under the tag "2".
        main.select(2);
        Fragment direct = main.getSupportFragmentManager().findFragmentByTag("2");
        TabLayout labels = direct.getView().findViewById(R.id.tabLayout);
        // Shown again before its labels came, the tab asks twice: a frame after the first reply, the
        // second replaces its tabs.
        int[] replies = {0};
        ViewPager pages = direct.getView().findViewById(R.id.vp_content);
        // Counts adapter swaps on the pager, one for each labels reply the tab applies.
        pages.addOnAdapterChangeListener((pager, was, now) -> replies[0]++);
        // Leaving and re-showing the tab while the first labels request is still pending makes it
        // ask a second time.
        main.select(0);
        main.select(2);
        // Runs main-looper tasks one at a time, sleeping 20 ms whenever the looper is idle, for up
        // to 15 s or until the first reply has swapped the adapter. The pager is then given a size
        // before both replies are awaited.
        for (long end = System.currentTimeMillis() + 15000; replies[0] == 0 && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 1200);
        waitFor(() -> replies[0] == 2 && labels.getTabCount() == 3);
        assertEquals("维修师傅", labels.getTabAt(1).getText().toString());
        // A place picked within the one-second wait replaces the pages; the replies meant for the
        // pages that went are dropped.
        String firstPage = "android:switcher:" + R.id.vp_content + ":0";
        // Keeps the current first page so the wait below can tell when it has been replaced.
        Fragment gone = direct.getChildFragmentManager().findFragmentByTag(firstPage);
        // Tapping the city starts the place picker, and next(main) takes that intent.
        tap(direct.getView().findViewById(R.id.direct_city));
        MapAddressBean place = new MapAddressBean();
        place.mapName = "天安门";
        place.cityName = "北京市";
        place.latitude = 39.9042;
        place.longitude = 116.4074;
        // Returns the picker's own intent with result code 145 and the place under the result
        // extra.
        shadowOf(main).receiveResult(next(main), 145, new Intent().putExtra("result", place));
        // A new, non-null fragment under the first page's tag means the pages were rebuilt for the
        // picked place.
        waitFor(() -> direct.getChildFragmentManager().findFragmentByTag(firstPage) != gone
                && direct.getChildFragmentManager().findFragmentByTag(firstPage) != null);
        assertEquals("天安门", text(direct.getView(), R.id.direct_city));
        // The nearby request goes out one second after the map settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which is how
        // the three children are found.
        List<DirectChildFragment> children = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            children.add((DirectChildFragment) direct.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i));
        }
        RecyclerView cleaners = children.get(0).getView().findViewById(R.id.recyclerview);
        RecyclerView repairers = children.get(1).getView().findViewById(R.id.recyclerview);
        // The first page must list three technicians and the second two before the checks below
        // run.
        waitFor(() -> cleaners.getAdapter().getItemCount() == 3 && repairers.getAdapter().getItemCount() == 2);

        // Entered from the tab bar it opens on the map; a tap on a technician there opens his popup.
        assertEquals(View.VISIBLE, children.get(0).getView().findViewById(R.id.direct_map).getVisibility());
        // The map overlay was built with the same three technicians the first list holds.
        List<ClusterItem> onMap = mapItems(children.get(0));
        assertEquals(3, onMap.size());
        // Calls the fragment's cluster-click handler with only the first item, as a tap on a
        // single marker would, passing no marker view.
        children.get(0).onClick(null, onMap.subList(0, 1));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("赵磊", text(popup.getWindow().getDecorView(), R.id.map_user_name));
        assertEquals("男", text(popup.getWindow().getDecorView(), R.id.map_user_sex));
        assertEquals(4, litStars(popup.findViewById(R.id.map_user_star)));
        popup.findViewById(R.id.map_user_btn).performClick();
        // The popup's button starts a screen carrying that technician's id, 6.
        assertEquals(6, next(main).getIntExtra("id", 0));

        tap(direct.getView().findViewById(R.id.direct_list_btn));
        assertEquals(View.GONE, children.get(0).getView().findViewById(R.id.direct_map).getVisibility());
        assertEquals(List.of("赵磊", "李红梅", "王秀兰"), column(cleaners, R.id.three_name));
        assertEquals(List.of("男", "女", "女"), column(cleaners, R.id.three_sex));
        // 孙大伟 repairs too, but in another city.
        assertEquals(List.of("刘强", "张建国"), column(repairers, R.id.three_name));
        // Tapping the first repairer opens his profile with his id, 4.
        row(repairers, 0).performClick();
        Intent profile = next(main);
        assertEquals(ZhiYueJiShiActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(4, profile.getIntExtra("id", 0));

        // Moved to Shanghai, the map asks for the technicians there.
        children.get(1).drawMarkersLater(31.2304, 121.4737, 16);
        // drawMarkersLater delays its request, so the clock is advanced one second; the list must
        // then hold only the one technician near the new point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> column(repairers, R.id.three_name).equals(List.of("孙大伟")));
        // The picked place is still shown when the tab is shown again.
        main.select(0);
        main.select(2);
        assertEquals("天安门", text(direct.getView(), R.id.direct_city));
        // Shown again, the tab asks for its labels again and settles back to three.
        waitFor(() -> labels.getTabCount() == 3);
    }

    /** ui/map/group: points closer than the cluster size on screen share one marker, farther ones get their own. */
    @Test
    public void theMapGroupsNearTechniciansIntoOneMarker() {
        // A bare activity hosts the MapView; onCreate is called before getMap is used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView map = new MapView(activity);
        map.onCreate(null);
        List<ClusterItem> items = new ArrayList<>();
        // a and c lie about 0.005 degrees apart in Beijing and b lies in Shanghai. With a cluster
        // size of 100 on screen, a and c form one cluster of 2 and b one of 1, so the counts come
        // out as 2, then 1.
        items.add(new RegionItem(new LatLng(39.9000, 116.4000), "a", ""));
        items.add(new RegionItem(new LatLng(31.2304, 121.4737), "b", ""));
        items.add(new RegionItem(new LatLng(39.9050, 116.4050), "c", ""));
        List<Integer> markers = new ArrayList<>();
        // The renderer only records each cluster's item count, in the order the overlay asks.
        new ClusterOverlay(map.getMap(), items, 100, activity).setClusterRenderer(num -> {
            markers.add(num);
            return null;
        });
        assertEquals(List.of(2, 1), markers);
    }

    /** A technician's profile with his store, goods and first review, and his place on the map. */
    @Test
    public void aTechniciansProfileAndMap() {
        // Opens the profile of technician 4; waiting for his name below means the profile reply
        // has arrived.
        ZhiYueJiShiActivity profile = Robolectric.buildActivity(ZhiYueJiShiActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        View root = profile.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.jishi_name).equals("刘强"));
        assertEquals("快修家电维修站", text(root, R.id.jishi_shop_name));
        assertEquals("1条评论", text(root, R.id.shop_pingjia_num));
        assertEquals("一般，外机没有清洗。", text(root, R.id.detail_user_content));
        // The first review's rating of 3 must be drawn as three lit stars.
        assertEquals(3, litStars(profile.findViewById(R.id.detail_user_star)));
        RecyclerView goods = profile.findViewById(R.id.jishi_recy);
        assertEquals(List.of("空调清洗保养"), column(goods, R.id.zhiyue_goods_name));

        // The only goods row opens its detail with goodsId 4.
        row(goods, 0).performClick();
        Intent detail = next(profile);
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("goodsId", 0));
        tap(profile.findViewById(R.id.jishi_sho_btn));
        // The store button passes the technician's store as dianpuId 2.
        assertEquals(2, next(profile).getIntExtra("dianpuId", 0));
        tap(profile.findViewById(R.id.shop_pinglun_btn));
        Intent reviews = next(profile);
        assertEquals(ShopUserReviews.class.getName(), reviews.getComponent().getClassName());
        // Reviews open in technician mode: type jishi, with the technician's id carried under
        // goodsId.
        assertEquals("jishi", reviews.getStringExtra("type"));
        assertEquals(4, reviews.getIntExtra("goodsId", 0));

        // The distance view starts the map screen with the technician's coordinates, compared here
        // to within 1e-9.
        profile.findViewById(R.id.jishi_juli).performClick();
        Intent where = next(profile);
        assertEquals(39.96, where.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.35, where.getDoubleExtra("lng", 0), 1e-9);
        // The map screen is built from that same intent and titles itself with his name.
        ZhiYueJiShiMapActivity map = Robolectric.buildActivity(ZhiYueJiShiMapActivity.class, where).setup().get();
        assertEquals("刘强", text(map.getWindow().getDecorView(), R.id.jishi_map_title));
    }

    /** A store page's header and its four tabs: home, all services, technicians and reviews. */
    @Test
    public void aStorePageWithItsFourTabs() {
        UserShopActivity shop = Robolectric.buildActivity(UserShopActivity.class,
                new Intent().putExtra("dianpuId", 2)).setup().get();
        View root = shop.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.shop_name).equals("快修家电维修站"));
        assertTrue(text(root, R.id.shop_business_hours).startsWith("服务时间："));
        assertEquals("关注", text(root, R.id.shop_follow));
        // Following needs a login first.
        tap(shop.findViewById(R.id.shop_follow));
        // No one is logged in during this test, so the follow tap starts LoginActivity instead of
        // following.
        assertEquals(LoginActivity.class.getName(), next(shop).getComponent().getClassName());
        TabLayout tabs = shop.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("首页", "全部项目", "师傅", "用户评价"), titles);

        // Looks the four page fragments up with FragmentPagerAdapter's tag scheme, positions 0 to
        // 3.
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(shop.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i));
        }
        RecyclerView homeTechnicians = pages.get(0).getView().findViewById(R.id.one_jishi_recy);
        RecyclerView homeGoods = pages.get(0).getView().findViewById(R.id.one_xiangmu_recy);
        RecyclerView allGoods = pages.get(1).getView().findViewById(R.id.recyclerview);
        RecyclerView technicians = pages.get(2).getView().findViewById(R.id.recyclerview);
        RecyclerView reviews = pages.get(3).getView().findViewById(R.id.recyclerview);
        // Home goods, all goods and technicians load with the page; the reviews do not load until
        // their tab is chosen.
        waitFor(() -> homeGoods.getAdapter().getItemCount() == 3 && allGoods.getAdapter().getItemCount() == 3
                && technicians.getAdapter().getItemCount() == 2);
        // The reviews load when their tab is chosen.
        tabs.getTabAt(3).select();
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals(List.of("张建国", "刘强"), column(homeTechnicians, R.id.jishi_name));
        assertEquals(List.of("空调清洗保养", "空调不制冷维修", "洗衣机维修"), column(allGoods, R.id.xianmu_title));
        assertEquals(List.of("张建国", "刘强"), column(technicians, R.id.three_name));
        assertTrue(column(reviews, R.id.detail_user_content).contains("一般，外机没有清洗。"));
        // Finds the row of the review that has a merchant reply by its text, then reads the reply
        // list nested inside that row.
        RecyclerView replies = row(reviews, column(reviews, R.id.detail_user_content).indexOf("清洗后空调出风干净多了。"))
                .findViewById(R.id.detail_user_recy);
        assertEquals(List.of("商家回复：感谢支持，欢迎再来！"), column(replies, R.id.child_text));
        // The count label follows the loaded reviews, 2 at this point.
        assertEquals("2条评论", text(pages.get(3).getView(), R.id.four_num));
        // Eleven older reviews make thirteen: a full first page, then three more on the second.
        List<Store.Comment> older = new ArrayList<>();
        // Adds 11 reviews for store 2 under the store lock. Their ids come from nextId and their
        // creation times are 1600000000 plus 0 to 10.
        synchronized (server.store) {
            for (int i = 0; i < 11; i++) {
                Store.Comment c = new Store.Comment();
                c.id = server.store.nextId("comment");
                c.user_name = "用户" + i;
                c.store_id = 2;
                c.goods_name = "洗衣机维修";
                c.content = "第" + i + "条评价";
                c.star = 5;
                c.create_time = 1600000000 + i;
                older.add(c);
            }
            server.store.comments.addAll(older);
        }
        // The finally block removes exactly these eleven, so the store is back as it was even when
        // an assertion fails.
        try {
            SmartRefreshLayout pull = pages.get(3).getView().findViewById(R.id.refresh_layout);
            // A refresh loads page one: 10 of the 13 reviews, and the label reads 10.
            pull.autoRefresh();
            waitFor(() -> reviews.getAdapter().getItemCount() == 10);
            assertEquals("10条评论", text(pages.get(3).getView(), R.id.four_num));
            // A load-more appends the second page's 3 rows: 10 plus 3 makes 13.
            pull.autoLoadMore();
            waitFor(() -> reviews.getAdapter().getItemCount() == 13);
            assertEquals("13条评论", text(pages.get(3).getView(), R.id.four_num));
            // Back on the tab the first page is loaded again, not the current page added once more.
            tabs.getTabAt(0).select();
            tabs.getTabAt(3).select();
            // Reselecting the tab reloads from page one, so the count drops from 13 back to 10
            // rather than growing.
            waitFor(() -> reviews.getAdapter().getItemCount() != 13);
            assertEquals(10, reviews.getAdapter().getItemCount());
            // A failed load-more ends and gives its page back: the next one brings page 2.
            failing(pull::autoLoadMore);
            // autoLoadMore returns false while a load is still running, so retrying it until it
            // returns true shows the failed load ended; the retry must then bring page two's three
            // rows.
            waitFor(pull::autoLoadMore);
            waitFor(() -> reviews.getAdapter().getItemCount() == 13);
        } finally {
            synchronized (server.store) {
                server.store.comments.removeAll(older);
            }
        }

        // The home page's more button for technicians switches the pager to position 2, the
        // technicians page.
        pages.get(0).getView().findViewById(R.id.one_jishi_more).performClick();
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_content)).getCurrentItem());
        row(technicians, 0).performClick();
        // The first technician row opens profile 3.
        assertEquals(3, next(shop).getIntExtra("id", 0));
        row(allGoods, 2).performClick();
        Intent detail = next(shop);
        assertEquals(6, detail.getIntExtra("goodsId", 0));
        // The third goods row opens goods 6, and dianpuId travels here as a string, though the
        // store page itself was opened with an int.
        assertEquals("2", detail.getStringExtra("dianpuId"));
    }
}
