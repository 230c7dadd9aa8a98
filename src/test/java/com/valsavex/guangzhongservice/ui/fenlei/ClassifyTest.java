package com.valsavex.guangzhongservice.ui.fenlei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.fenlei.activity.ClassifyDetailActivity;
import com.valsavex.guangzhongservice.ui.fenlei.activity.ZhiXuanActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTest extends AppTest {

    /** A tap, then the frame after it: ButterKnife's click listeners take one click per frame. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row position of a list, laid out with room for every row (across for a horizontal list). */
    private static View row(RecyclerView list, int position) {
        boolean across = list.getLayoutManager().canScrollHorizontally();
        // A horizontal list is measured up to 6000px wide so every chip is laid out; a vertical
        // one gets 720px wide and up to 6000px high. Rows left without room have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(across ? 6000 : 720, across ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // A row that still got no holder gives null here and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view id in every row of the list. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        if (list.getLayoutManager() == null) {
            return out; // ZhiXuanActivity gives its list a layout with the first reply
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(id);
            // Rows lacking that view are left out.
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent off the queue, so each call returns a later one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the chips named first, second, then second again, in a popup's list of choices. */
    private static void chooseThenDrop(RecyclerView choices, int id, String first, String second) {
        // The index is looked up afresh before each tap, so the taps do not depend on the list
        // staying as it was.
        row(choices, column(choices, id).indexOf(first)).performClick();
        row(choices, column(choices, id).indexOf(second)).performClick();
        // Tapping second again drops it, leaving only first chosen.
        row(choices, column(choices, id).indexOf(second)).performClick();
    }

    /** The tree's top categories on the left, their sub-categories under headers on the right, each opening its services. */
    @Test
    public void theCategoryTreeOpensACategoryOrASubCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // select(1) opens the classify tab, whose fragment is tagged 1.
        main.select(1);
        View classify = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView left = classify.findViewById(R.id.classify_recy_left);
        RecyclerView right = classify.findViewById(R.id.classify_recycler);
        // Reaching 13 rows means the tree reply has been shown.
        waitFor(() -> right.getAdapter().getItemCount() == 13);
        assertEquals(List.of("家政保洁", "家电维修", "上门按摩", "管道疏通"), column(left, R.id.left_name));

        // Choosing 上门按摩 brings its header to the top of the right pane.
        row(left, 2).performClick();
        // A pane 100px high shows only its top rows, so the first visible position shows where it
        // scrolled; row 7 is the header for 上门按摩.
        right.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 720, 100);
        assertEquals(7, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("上门按摩", ((TextView) right.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.right_header)).getText().toString());

        row(right, 7).findViewById(R.id.right_all).performClick();
        Intent all = next(main);
        assertEquals(ClassifyDetailActivity.class.getName(), all.getComponent().getClassName());
        // A top category travels as yiji with its id, and a sub-category as erji with its name and
        // id.
        assertEquals("yiji", all.getStringExtra("classify"));
        assertEquals("3", all.getStringExtra("classifyId"));
        row(right, 9).findViewById(R.id.right_parent).performClick();
        Intent sub = next(main);
        assertEquals("erji", sub.getStringExtra("classify"));
        assertEquals("足疗", sub.getStringExtra("classifyName"));
        assertEquals("32", sub.getStringExtra("classifyId"));
    }

    private static ClassifyDetailActivity openCategory(String classify, String name, String id) {
        Intent intent = new Intent().putExtra("classify", classify).putExtra("classifyName", name).putExtra("classifyId", id);
        return Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView popupChoices(Activity activity) {
        return activity.findViewById(R.id.recy_choose_result);
    }

    /** A category's services, sorted and filtered, and a service opening its detail page. */
    @Test
    public void aCategorysServicesAreSortedFilteredAndOpened() {
        ClassifyDetailActivity detail = openCategory("yiji", "家政保洁", "1");
        RecyclerView erji = detail.findViewById(R.id.erjiRecy);
        RecyclerView results = detail.findViewById(R.id.detail_recy);
        // Waits for both requests: 4 chips including 全部, and 3 services.
        waitFor(() -> erji.getAdapter().getItemCount() == 4 && results.getAdapter().getItemCount() == 3);
        assertEquals("家政保洁", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        assertEquals(List.of("全部", "日常保洁", "深度保洁", "玻璃清洗"), column(erji, R.id.erji_title));
        assertEquals(List.of("日常保洁2小时", "深度保洁套餐", "玻璃清洗"), column(results, R.id.result_title));

        // Sort by price.
        tap(detail.findViewById(R.id.search_paixu));
        // Row 3 is the price order that puts 玻璃清洗 first.
        row(popupChoices(detail), 3).performClick();
        waitFor(() -> column(results, R.id.result_title).get(0).equals("玻璃清洗"));
        assertEquals(List.of("玻璃清洗", "日常保洁2小时", "深度保洁套餐"), column(results, R.id.result_title));

        // Filter by the keyword 深度.
        tap(detail.findViewById(R.id.search_shaixuan));
        RecyclerView words = popupChoices(detail);
        int deep = column(words, R.id.erji_shaixuan).indexOf("深度");
        row(words, deep).performClick();
        tap(detail.findViewById(R.id.choose_sure));
        waitFor(() -> column(results, R.id.result_title).equals(List.of("深度保洁套餐")));
        // Dropping 保洁 keeps 日常保洁 whole.
        tap(detail.findViewById(R.id.search_shaixuan));
        chooseThenDrop(popupChoices(detail), R.id.erji_shaixuan, "日常保洁", "保洁");
        tap(detail.findViewById(R.id.choose_sure));
        waitFor(() -> column(results, R.id.result_title).equals(List.of("日常保洁2小时")));

        // A sub-category chip lists only its own services; a service opens its detail page.
        row(erji, 3).performClick();
        // Row 3 of the chips is 玻璃清洗, since row 0 is 全部.
        waitFor(() -> column(results, R.id.result_title).equals(List.of("玻璃清洗")));
        row(results, 0).performClick();
        Intent opened = next(detail);
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        // goodsId travels as an int and dianpuId as text.
        assertEquals(3, opened.getIntExtra("goodsId", 0));
        assertEquals("1", opened.getStringExtra("dianpuId"));

        // A failed refresh closes the loading dialog and ends the refresh.
        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh_layout);
        // The refresh starts inside failing, so its request fails.
        failing(refresh::autoRefresh);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && !shows(refresh, "正在刷新"));
    }

    /** In grid mode a service's provider strip opens the provider's store. */
    @Test
    public void theGridsProviderStripOpensTheStore() {
        ClassifyDetailActivity detail = openCategory("erji", "空调维修", "21");
        RecyclerView results = detail.findViewById(R.id.detail_recy);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // detail_switch turns the list into the grid, where line_botton is the provider strip.
        tap(detail.findViewById(R.id.detail_switch));
        row(results, 1).findViewById(R.id.line_botton).performClick();
        Intent store = next(detail);
        assertEquals(UserShopActivity.class.getName(), store.getComponent().getClassName());
        // Here dianpuId is an int; on the detail intent it is text.
        assertEquals(2, store.getIntExtra("dianpuId", 0));
    }

    /** Direct-booking services by first- and second-level category, opening a service. */
    @Test
    public void directBookingServicesByCategory() {
        ZhiXuanActivity zhiXuan = Robolectric.buildActivity(ZhiXuanActivity.class).setup().get();
        RecyclerView yiji = zhiXuan.findViewById(R.id.yijiRecy);
        RecyclerView erji = zhiXuan.findViewById(R.id.erjiRecy);
        RecyclerView results = zhiXuan.findViewById(R.id.detail_recy);
        // ZhiXuanActivity gives the results list its layout with the first reply, so column stays
        // empty until then.
        waitFor(() -> yiji.getAdapter().getItemCount() == 4 && column(results, R.id.result_title).size() == 1);
        assertEquals(List.of("日常保洁", "深度保洁", "玻璃清洗"), column(erji, R.id.erji_title));
        // Only direct-booking goods of 日常保洁 show: 日常保洁2小时, not 深度保洁套餐.
        assertEquals(List.of("日常保洁2小时"), column(results, R.id.result_title));
        // Dropping 保洁 keeps 日常保洁 whole.
        tap(zhiXuan.findViewById(R.id.search_shaixuan));
        // The popup's content is not in the activity's window, so its views are found through the
        // popup.
        View popup = zhiXuan.mPopupWindow.getContentView();
        chooseThenDrop(popup.findViewById(R.id.recy_choose_result), R.id.erji_shaixuan, "日常保洁", "保洁");
        popup.findViewById(R.id.choose_sure).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("日常保洁2小时"), column(results, R.id.result_title));
        // 深度保洁 has no direct-booking service: the list empties and the loading dialog closes.
        row(erji, 1).performClick();
        waitFor(() -> column(results, R.id.result_title).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        // The banner's ViewPager is its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) zhiXuan.findViewById(R.id.home_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());

        row(yiji, 1).performClick();
        waitFor(() -> column(erji, R.id.erji_title).equals(List.of("空调维修", "洗衣机维修"))
                && column(results, R.id.result_title).equals(List.of("空调清洗保养")));
        row(results, 0).performClick();
        Intent opened = next(zhiXuan);
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("goodsId", 0));
        assertEquals("2", opened.getStringExtra("dianpuId"));

        // In the grid a store with no coupon shows none.
        tap(zhiXuan.findViewById(R.id.detail_switch));
        // Coupon amounts show as decimals, as in 满100.0减10.0.
        assertEquals(List.of("满100.0减10.0"), column(results, R.id.lan_mu_coupon));
        row(yiji, 3).performClick();
        waitFor(() -> column(results, R.id.lan_mu_name).equals(List.of("马桶疏通")));
        // A store without a coupon still has the coupon view, with empty text.
        assertEquals(List.of(""), column(results, R.id.lan_mu_coupon));

        // A failed request closes the loading dialog.
        failing(row(erji, 1)::performClick);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
