/*
 * Drives the review list screen against the in-process backend. One order still waiting for a
 * review and one already reviewed are written straight into server.store, and the reviewed one
 * gets a comment carrying a merchant reply. The test opens the list, follows each row to the
 * screen it starts and reads the review detail. It then checks that the order detail's button
 * leads to the same review id, and finally deletes the waiting order. Every direct access to
 * server.store is made while holding its monitor.
 */
package com.valsavex.guangzhongservice.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.activity.MineEvaluateActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineEvaluateDetailActivity;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.order.activity.EvaluateShopActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class MyReviewsTest extends AppTest {

    /**
     * Measures and lays the list out at 1080 by 5000 pixels so RecyclerView binds holders for the
     * leading rows. Without a layout pass, findViewHolderForAdapterPosition returns null and the
     * chained itemView would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pops the next intent the activity started from Robolectric's record and fails unless its
     * component is the given screen. Each call consumes one intent, so calls must follow the order
     * in which the screen started them.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void myReviewsOfferAReviewOrItsDetailWithTheMerchantsReply() {
        String phone = "13900003401";
        loginAs(phone);
        // The order with status 11 has no comment and is expected as row 0. The one with status 12
        // is linked to the comment built below and is expected as row 1.
        Store.Order waiting = order(phone, 11);
        Store.Order reviewed = order(phone, 12);
        Store.Comment c = new Store.Comment();
        synchronized (server.store) {
            // Ids come from the store's own counters, so the comment and its reply cannot collide
            // with rows the server creates.
            c.id = server.store.nextId("comment");
            c.user_id = reviewed.user_id;
            c.user_name = "评价人";
            c.store_id = reviewed.s_id;
            c.goods_id = reviewed.goods_id;
            c.order_id = "" + reviewed.order_id;
            c.content = "打扫得很干净";
            c.star = 4;
            c.create_time = Store.now();
            // The reply nested in children is the merchant's answer the detail screen is expected
            // to show.
            c.children = new Store.Reply();
            c.children.id = server.store.nextId("reply");
            c.children.content = "感谢好评";
            c.children.create_time = Store.now();
            server.store.comments.add(c);
            // Linking comment_id back to the order is what the order detail screen uses to reach
            // this review.
            reviewed.comment_id = c.id;
        }
        MineEvaluateActivity reviews = Robolectric.buildActivity(MineEvaluateActivity.class).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recyclerview);
        // Both orders must be loaded before rows are addressed by position.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.refund_btn).performClick();
        // Row 0's button hands its order to the review form as a serialized EvaluateData under the
        // extra "pingjia".
        Intent evaluate = started(reviews, EvaluateShopActivity.class);
        assertEquals(waiting.order_id, ((MineEvaluateBean.EvaluateData) evaluate.getSerializableExtra("pingjia")).order_id);
        assertEquals("打扫得很干净", ((TextView) row(list, 1).findViewById(R.id.pingjia_count)).getText().toString());
        row(list, 1).findViewById(R.id.rela_already).performClick();
        MineEvaluateDetailActivity detail = Robolectric.buildActivity(MineEvaluateDetailActivity.class,
                started(reviews, MineEvaluateDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        // Once the reply text shows, the detail request has been answered. The content, the star
        // score with its unit suffix and the first shop's name are then checked without waiting.
        waitFor(() -> shows(root, "感谢好评"));
        assertTrue(shows(root, "打扫得很干净"));
        assertTrue(shows(root, "4分"));
        assertTrue(shows(root, server.store.shops.get(0).s_name));

        // the order's detail opens the same review
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", "" + reviewed.order_id)).setup().get();
        waitFor(() -> shows(order.getWindow().getDecorView(), "查看评价"));
        order.findViewById(R.id.detail_cancle_btn).performClick();
        // The click's posted work runs only when the main looper idles, so the started intent is
        // read after that.
        shadowOf(Looper.getMainLooper()).idle();
        // The detail is opened with the comment id as the int extra "Id". The default 0 returned
        // for a missing extra would fail against the store-issued id.
        assertEquals(c.id, started(order, MineEvaluateDetailActivity.class).getIntExtra("Id", 0));

        // Deleting the unreviewed row removes its order on the server, shows the success toast and
        // shrinks the list to one row.
        row(list, 0).findViewById(R.id.refund_bt_del).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        synchronized (server.store) {
            assertTrue(!server.store.orders.contains(waiting));
        }
    }
}
