/*
 * Drives the search screen under Robolectric against the test server. Typing a word and tapping
 * the search text asks the server for results. The tests read back the result rows, the hot-word
 * and history label groups, and the Intents a result opens. The sort, provider and category
 * buttons all fill one choice list, recy_choose_result, and a selection there applies when
 * choose_sure is tapped. SearchSp keeps two separate word lists, and a search from a store page
 * does not add to the general one.
 */
package com.valsavex.guangzhongservice.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.activity.SearchActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.SearchSp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {

    /** A tap, then the frame after it: ButterKnife's click listeners take one click per frame. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // The height here is at most 6000 pixels so a longer list binds all its rows. A row past
        // that height has no holder, and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Every adapter position is laid out and read in turn. Rows without the id are skipped, so
        // the list holds only rows that show that text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static List<String> labels(Activity activity, int id) {
        // Each child of the label group is cast to TextView, so the list follows the group's child
        // order.
        ViewGroup group = activity.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static void search(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.find_edit)).setText(key);
        // The search runs on tapping find_find_text, not on typing; tap then idles so the click is
        // taken.
        tap(search.findViewById(R.id.find_find_text));
    }

    /** Hot words, a search sorted and filtered by provider, and a result opening the service. */
    @Test
    public void searchSortFilterAndOpenAService() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> labels(search, R.id.find_history_labels_hot).size() == 4);
        assertEquals(List.of("保洁", "空调清洗", "推拿", "疏通"), labels(search, R.id.find_history_labels_hot));

        RecyclerView results = search.findViewById(R.id.find_data_recycler);
        search(search, "清洗");
        waitFor(() -> column(results, R.id.result_title).equals(List.of("玻璃清洗", "空调清洗保养")));

        // The sort button fills the choice list with sort options. Row 1 re-sorts by sales, which
        // reverses the two results.
        tap(search.findViewById(R.id.search_paixu));
        row(search.findViewById(R.id.recy_choose_result), 1).performClick(); // 销量
        waitFor(() -> column(results, R.id.result_title).equals(List.of("空调清洗保养", "玻璃清洗")));

        // Choosing the second provider and confirming with choose_sure leaves only that provider's
        // service.
        tap(search.findViewById(R.id.search_fuwushang));
        RecyclerView providers = search.findViewById(R.id.recy_choose_result);
        assertEquals(List.of("洁净家政服务中心", "快修家电维修站"), column(providers, R.id.search_choose_fuwushang_title));
        row(providers, 1).performClick();
        tap(search.findViewById(R.id.choose_sure));
        waitFor(() -> column(results, R.id.result_title).equals(List.of("空调清洗保养")));

        row(results, 0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The result opens the service with goodsId as an int but dianpuId as a String, unlike the
        // store page's int dianpuId.
        assertEquals(4, opened.getIntExtra("goodsId", 0));
        assertEquals("2", opened.getStringExtra("dianpuId"));

        // Dropping the category 保洁 keeps 日常保洁 whole.
        search(search, "保洁");
        waitFor(() -> column(results, R.id.result_title).contains("深度保洁套餐"));
        tap(search.findViewById(R.id.search_fenlei));
        RecyclerView words = search.findViewById(R.id.recy_choose_result);
        // Each word's row position is looked up by its text on every pass. Clicking 保洁 twice
        // selects it and then clears it, so only 日常保洁 stays chosen.
        for (String word : new String[]{"日常保洁", "保洁", "保洁"}) {
            row(words, column(words, R.id.search_choose_fenlei_title).indexOf(word)).performClick();
        }
        tap(search.findViewById(R.id.choose_sure));
        waitFor(() -> column(results, R.id.result_title).equals(List.of("日常保洁2小时")));
    }

    /** A hot word searches at once; the history keeps the words searched, and is cleared only after confirming. */
    @Test
    public void historyIsKeptAndClearedAfterConfirming() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> labels(search, R.id.find_history_labels_hot).size() == 4);
        ((ViewGroup) search.findViewById(R.id.find_history_labels_hot)).getChildAt(2).performClick(); // 推拿
        RecyclerView results = search.findViewById(R.id.find_data_recycler);
        waitFor(() -> column(results, R.id.result_title).equals(List.of("中式推拿60分钟", "足疗45分钟")));
        search(search, "疏通");
        waitFor(() -> column(results, R.id.result_title).equals(List.of("马桶疏通", "下水道疏通")));

        // A blank word is refused before anything is asked.
        search(search, "  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.find_edit)).setText("");
        assertEquals(List.of("疏通", "推拿"), labels(search, R.id.find_history_labels));

        tap(search.findViewById(R.id.find_history_delete));
        assertEquals("确认删除历史记录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_message)).getText().toString());
        // Answering no leaves the stored history as it was; only prompt_yes clears both the labels
        // and SearchSp.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_no).performClick();
        assertEquals(List.of("疏通", "推拿"), SearchSp.getSearchOtherHistory());
        tap(search.findViewById(R.id.find_history_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_yes).performClick();
        assertTrue(labels(search, R.id.find_history_labels).isEmpty());
        assertTrue(SearchSp.getSearchOtherHistory().isEmpty());
    }

    /** SearchSp: the newest word comes first, a repeated word moves to the front, and eight words are kept. */
    @Test
    public void theHistoryKeepsTheEightNewestWordsOnce() {
        // Saving nine words a to i, newest first with eight kept, leaves i, h, g, f, e, d, c, b
        // and drops a. Saving d again moves it to the front: d, i, h, g, f, e, c, b.
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"}) {
            SearchSp.saveSearchOtherHistory(word);
        }
        SearchSp.saveSearchOtherHistory("d");
        // A word saved with saveSearchHistory goes to a separate list and does not touch the eight
        // above.
        SearchSp.saveSearchHistory("店内");
        assertEquals(List.of("d", "i", "h", "g", "f", "e", "c", "b"), SearchSp.getSearchOtherHistory());
        assertEquals(List.of("店内"), SearchSp.getSearchHistory());
    }

    /** The store page's search box searches only that store's services, with its own hot words and history. */
    @Test
    public void searchInsideOneStore() {
        // The store page gets dianpuId as an int, and its first fragment holds the search box that
        // opens SearchActivity.
        UserShopActivity shop = Robolectric.buildActivity(UserShopActivity.class,
                new Intent().putExtra("dianpuId", 2)).setup().get();
        Fragment home = shop.getSupportFragmentManager().getFragments().get(0);
        tap(home.getView().findViewById(R.id.one_search));
        Intent intent = shadowOf(shop).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // These hot words differ from the general four, which shows the screen opened for this
        // store.
        waitFor(() -> labels(search, R.id.find_history_labels_hot).equals(List.of("保洁", "清洗", "按摩")));

        search(search, "清洗");
        RecyclerView results = search.findViewById(R.id.find_data_recycler);
        waitFor(() -> column(results, R.id.result_title).equals(List.of("空调清洗保养")));
        // The in-store word shows in the screen's history, while the general SearchSp list stays
        // empty.
        assertEquals(List.of("清洗"), labels(search, R.id.find_history_labels));
        assertTrue(SearchSp.getSearchOtherHistory().isEmpty());

        row(results, 0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(4, opened.getIntExtra("goodsId", 0));
        assertEquals("2", opened.getStringExtra("dianpuId"));
    }
}
