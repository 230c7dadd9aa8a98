/*
 * Exercises the after-sale screens (refund request, refund list, price-difference payment,
 * complaint and review) by building Robolectric activities against the in-process backend and
 * checking what each submit leaves in server.store. Shared helpers open screens, lay lists out so
 * their rows exist, answer the photo picker with tiny JPEG files written to the cache directory,
 * and choose a reason in the reason dialog. Some tests rely on the exact file names the picker
 * helper writes, renaming or deleting one so its upload fails. One test swaps a server route
 * reflectively and restores it in a finally block so later tests get the real handler.
 */
package com.valsavex.guangzhongservice.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.activity.MineRefundActivity;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.order.activity.EvaluateShopActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderAgioActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderComplaintActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.activity.OrderPaySuccessActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RefundActivity;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

import backend.BackendServer;
import backend.Store;

public class AfterSaleTest extends AppTest {

    /** The list of the order tab of the given type, in the Order tab of MainActivity (as "back_mine" 3 opens it). */
    private RecyclerView ordersTab(int type) {
        // The extra back_mine 3 opens MainActivity on its order tab, which is then looked up under
        // fragment tag "3".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("back_mine", 3)).setup().get();
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("3");
        // The order tab creates its five child fragments later. Scanning before all five exist
        // could miss the requested type and end in the AssertionError below.
        waitFor(() -> orders.getChildFragmentManager().getFragments().size() == 5);
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderChildFragment && ((OrderChildFragment) f).type == type) {
                return ((OrderChildFragment) f).recyclerView;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Pops the next started intent and fails unless it targets the given screen. Each call
     * consumes one intent.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A 1080 by 5000 layout pass makes the rows bind, so the holder lookup does not return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the photo grid's add tile and answers the picker it opens with count small image files. */
    private static void pickPhotos(Activity activity, RecyclerView grid, int count) throws IOException {
        // The permissions are granted before the tap because the test expects the tap to start the
        // picker intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The add tile is the grid's last item, found at itemCount - 1.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = new Intent();
        for (int i = 0; i < count; i++) {
            // Files are named photo0.jpg, photo1.jpg and so on. failOneUploadThenSubmit and the
            // complaint case in the upload-failure test rename or delete exactly these names.
            File file = new File(activity.getCacheDir(), "photo" + i + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // A 4x4 bitmap compressed at quality 80 gives a real, tiny JPEG for the upload to
                // read.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData with an image/jpeg description and later items
            // are appended. A count of 3 therefore returns one ClipData holding three URIs.
            if (result.getClipData() == null) {
                result.setClipData(new ClipData("photos", new String[]{"image/jpeg"}, item));
            } else {
                result.getClipData().addItem(item);
            }
        }
        // Delivers the files as a RESULT_OK reply to the picker intent the tap started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Taps a view and lets the main looper run (ButterKnife's clicks are debounced until it does). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the reason at index in the OrderCancelDialog on screen and confirms it. */
    private static void chooseReason(int index) {
        // Reads the most recent dialog, so it must run after the reason dialog has appeared and
        // before any other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the row selects the reason, and the confirm button writes it back to the calling
        // screen.
        row(dialog.findViewById(R.id.order_cancle_recy), index).performClick();
        dialog.findViewById(R.id.order_cancle_sure).performClick();
    }

    @Test
    public void aRefundRequestSendsTheReasonRemarksAndUploadedPhotos() throws IOException {
        String phone = "13900002901";
        loginAs(phone);
        Store.Order o = order(phone, 11);
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // An order with status 11 offers a refund through order_refund_btn.
        assertEquals("申请退款", ((TextView) row(all, 0).findViewById(R.id.order_refund_btn)).getText().toString());
        row(all, 0).findViewById(R.id.order_refund_btn).performClick();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                started((Activity) all.getContext(), RefundActivity.class)).setup().get();
        assertTrue(shows(refund.getWindow().getDecorView(), server.store.goods.get(0).goods_name));
        // The refund screen shows a loading dialog while it fetches. Waiting for it to close keeps
        // the taps below from racing that request.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Submitting with no reason is refused with a toast.
        click(refund.findViewById(R.id.refund_sure));
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());

        click(refund.findViewById(R.id.refund_choose_reason));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_cancle_recy) != null);
        chooseReason(1);
        // The reason shown must equal the store's second cancel reason, so the dialog lists
        // reasons in store order.
        String reason = server.store.cancelReasons.get(1);
        assertEquals(reason, ((TextView) refund.findViewById(R.id.refund_reason)).getText().toString());
        ((EditText) refund.findViewById(R.id.refund_edit)).setText("师傅没来");
        RecyclerView photos = refund.findViewById(R.id.refund_recy);
        // Before any photo is picked, the grid is one row high.
        int oneRow = photos.getLayoutParams().height;
        pickPhotos(refund, photos, 3);
        // three photos and the add tile are one row of four
        assertEquals(4, photos.getAdapter().getItemCount());
        // Three photos plus the add tile fill four cells, and the grid keeps its one-row height.
        assertEquals(oneRow, photos.getLayoutParams().height);

        click(refund.findViewById(R.id.refund_sure));
        // The order reaching status 15 ties the check to the server state rather than to the
        // toast.
        waitFor(() -> status(o) == 15);
        synchronized (server.store) {
            assertEquals(reason, o.cancel_reason);
            assertEquals("师傅没来", o.cancel_remarks);
            assertEquals(3, o.cancel_img.size());
            // Each image key sent with the refund must name a file the backend received.
            for (String key : o.cancel_img) {
                assertTrue(key, server.store.files.containsKey(key));
            }
        }
        // The screen finishes after success, and the latest toast is the success message.
        waitFor(refund::isFinishing);
        assertEquals("退款申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myRefundsListTheOrdersInAfterSaleAndOpenTheirNextStep() {
        String phone = "13900003001";
        loginAs(phone);
        // Orders with statuses 2, 15 and 11 are created. The list below waits for exactly two
        // rows, so one of them is left out.
        order(phone, 2);
        Store.Order refunding = order(phone, 15);
        Store.Order completed = order(phone, 11);
        MineRefundActivity refunds = Robolectric.buildActivity(MineRefundActivity.class).setup().get();
        RecyclerView list = refunds.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the status-11 order and offers a new refund. Row 1 is the order already
        // refunding and offers its details.
        TextView next = row(list, 0).findViewById(R.id.refund_btn);
        assertEquals("申请退款", next.getText().toString());
        next.performClick();
        Intent refund = started(refunds, RefundActivity.class);
        // The refund form receives the order as an OrderDataBean.DataBean under "refund".
        assertEquals(completed.order_id, ((OrderDataBean.DataBean) refund.getSerializableExtra("refund")).order_id);

        next = row(list, 1).findViewById(R.id.refund_btn);
        assertEquals("查看详情", next.getText().toString());
        next.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                started(refunds, OrderDetailActivity.class)).setup().get();
        waitFor(() -> shows(detail.getWindow().getDecorView(), refunding.order_no));
        // The detail title shows the in-progress refund label for status 15.
        assertEquals("退款处理中", ((TextView) detail.findViewById(R.id.detail_type_title)).getText().toString());

        // A refund that failed and is asked for again shows no stale result in its row.
        SmartRefreshLayout pull = refunds.findViewById(R.id.refresh_layout);
        // Reads row 1's status text anew on each call, after a fresh layout pass, so it reflects
        // the latest bind.
        Supplier<String> state = () -> ((TextView) row(list, 1).findViewById(R.id.refund_type_text)).getText().toString();
        // Status 16 must show the failed-refund label. Switching back to 15 must clear that text
        // to empty rather than keep the old label in the reused row.
        for (int status : new int[]{16, 15}) {
            synchronized (server.store) {
                refunding.order_status = status;
            }
            pull.autoRefresh();
            waitFor(() -> state.get().equals(status == 16 ? "退款失败" : ""));
        }
        // A pull answered with a failure status, or not at all, still ends.
        CommonSP.getInstance().saveToken("lapsed");
        pull.autoRefresh();
        waitFor(() -> ShadowToast.showedToast("登陆过期"));
        assertTrue(failing(pull::autoRefresh));
        // SmartRefreshLayout's autoRefresh returns true only when it can start a new refresh.
        // Waiting until it does shows that the earlier pulls ended.
        waitFor(pull::autoRefresh);
        // No loading dialog may be left open after the failed pulls.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPriceDifferenceIsBilledForTheOrderButNothingPaysIt() {
        String phone = "13900003101";
        loginAs(phone);
        Store.Order o = order(phone, 3);
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // Status 3 makes the row's buy button offer a price-difference payment.
        assertEquals("补差价", ((TextView) row(all, 0).findViewById(R.id.order_buy_btn)).getText().toString());
        row(all, 0).findViewById(R.id.order_buy_btn).performClick();
        Intent intent = started((Activity) all.getContext(), OrderAgioActivity.class);
        // The payment screen gets the order number under "orderNo".
        assertEquals(o.order_no, intent.getStringExtra("orderNo"));
        OrderAgioActivity agio = Robolectric.buildActivity(OrderAgioActivity.class, intent).setup().get();

        click(agio.findViewById(R.id.recharge_weixin));
        // Paying with no amount is refused before any request.
        assertEquals("请先输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) agio.findViewById(R.id.agio_edit)).setText("20");
        click(agio.findViewById(R.id.recharge_weixin));
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // Drains every intent the screen started and checks that none is the pay-success screen.
        // Implicit intents have no component, hence the null check.
        for (Intent next; (next = shadowOf(agio).getNextStartedActivity()) != null; ) {
            assertNotEquals(OrderPaySuccessActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        assertFalse(agio.isFinishing());
    }

    @Test
    public void aComplaintNeedsAReasonAndAPhotoAndSendsThem() throws IOException {
        String phone = "13900003201";
        loginAs(phone);
        Store.Order o = order(phone, 11);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", "" + o.order_id)).setup().get();
        waitFor(() -> shows(detail.getWindow().getDecorView(), o.order_no));
        click(detail.findViewById(R.id.detail_complaint_btn));
        OrderComplaintActivity complain = Robolectric.buildActivity(OrderComplaintActivity.class,
                started(detail, OrderComplaintActivity.class)).setup().get();
        RecyclerView reasons = complain.findViewById(R.id.comp_recy);
        // The reason list must mirror the store's complaint reasons one for one before the taps
        // below.
        waitFor(() -> reasons.getAdapter().getItemCount() == server.store.complainReasons.size()
                && !ShadowDialog.getLatestDialog().isShowing());
        // Submitting depends on the upload settings, so they must have arrived before the checks
        // below.
        uploadSettingsCame(complain);

        click(complain.findViewById(R.id.comp_btn));
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        // Selecting rows 0 and 2 gets past the reason check, and the next submit is refused for
        // lack of a photo.
        row(reasons, 0).performClick();
        row(reasons, 2).performClick();
        click(complain.findViewById(R.id.comp_btn));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        pickPhotos(complain, complain.findViewById(R.id.comp_photo_recy), 1);
        click(complain.findViewById(R.id.comp_btn));
        waitFor(() -> ShadowToast.showedToast("投诉成功"));
        synchronized (server.store) {
            Store.Complaint c = server.store.complaints.get(server.store.complaints.size() - 1);
            assertEquals(o.order_id, c.order_id);
            // The selected reason ids are sent as one comma-joined string in selection order, for
            // example "1,3" if rows 0 and 2 had ids 1 and 3.
            assertEquals(server.store.complainReasons.get(0).id + "," + server.store.complainReasons.get(2).id, c.ids);
            assertEquals(1, c.img.size());
            assertTrue(server.store.files.containsKey(c.img.get(0)));
        }
        assertTrue(complain.isFinishing());
    }

    @Test
    public void aReviewNeedsTextAndStarsAndSendsThemWithPhotos() throws IOException {
        String phone = "13900003301";
        loginAs(phone);
        Store.Order o = order(phone, 11);
        RecyclerView all = ordersTab(0);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        // The evaluate button on the order row opens the review form for that order.
        row(all, 0).findViewById(R.id.order_evaluate_btn).performClick();
        EvaluateShopActivity review = Robolectric.buildActivity(EvaluateShopActivity.class,
                started((Activity) all.getContext(), EvaluateShopActivity.class)).setup().get();
        assertTrue(shows(review.getWindow().getDecorView(), server.store.goods.get(0).goods_name));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // With no text, submit shows the same reason-missing toast as the refund screen. The text
        // check comes before the rating check.
        click(review.findViewById(R.id.refund_sure));
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.evaluate_edit)).setText("师傅很专业");
        // The rating label starts at 0 stars, and text without a rating is still refused.
        assertEquals("0星", ((TextView) review.findViewById(R.id.bar_choose)).getText().toString());
        click(review.findViewById(R.id.refund_sure));
        assertEquals("请打评分", ShadowToast.getTextOfLatestToast());

        View stars = review.findViewById(R.id.start_pingfen);
        // A down-and-up touch at 70% of the bar's width, at y 5, sets 4 stars, as the label then
        // shows.
        float x = stars.getWidth() * 0.7f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("4星", ((TextView) review.findViewById(R.id.bar_choose)).getText().toString());
        pickPhotos(review, review.findViewById(R.id.refund_recy), 2);
        click(review.findViewById(R.id.refund_sure));
        // Status 12 is the value the reviewed order carries in the review list test too.
        waitFor(() -> status(o) == 12);
        synchronized (server.store) {
            Store.Comment c = server.store.comments.get(server.store.comments.size() - 1);
            // The newest comment must be the one the order now points to through comment_id.
            assertEquals(o.comment_id, c.id);
            assertEquals("师傅很专业", c.content);
            assertEquals(4, c.star);
            assertEquals(2, c.img_url.size());
            assertTrue(server.store.files.keySet().containsAll(c.img_url));
        }
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aComplaintReasonTakenBackLeavesTheOtherReasonsIdWhole() throws IOException {
        String phone = "13900024903";
        loginAs(phone);
        Store.Order o = order(phone, 11);
        // A fifth reason with the two-digit id 11 is added. Removing another reason's id must not
        // cut characters out of "11" in the joined string.
        Store.Reason eleven = new Store.Reason();
        eleven.id = 11;
        eleven.value = "其他";
        synchronized (server.store) {
            server.store.complainReasons.add(eleven);
        }
        // The finally block removes the added reason so later tests see the reason list as it was.
        try {
            OrderComplaintActivity complain = Robolectric.buildActivity(OrderComplaintActivity.class,
                    new Intent().putExtra("order_id", o.order_id)).setup().get();
            RecyclerView reasons = complain.findViewById(R.id.comp_recy);
            // Five rows means the added reason is listed, as row 4.
            waitFor(() -> reasons.getAdapter().getItemCount() == 5 && !ShadowDialog.getLatestDialog().isShowing());
            uploadSettingsCame(complain);
            row(reasons, 0).performClick();
            row(reasons, 4).performClick();
            // Tapping row 0 a second time deselects it, so only id 11 is left and the sent ids
            // must be exactly "11".
            row(reasons, 0).performClick();
            pickPhotos(complain, complain.findViewById(R.id.comp_photo_recy), 1);
            click(complain.findViewById(R.id.comp_btn));
            waitFor(() -> ShadowToast.showedToast("投诉成功"));
            synchronized (server.store) {
                assertEquals("11", server.store.complaints.get(server.store.complaints.size() - 1).ids);
            }
        } finally {
            synchronized (server.store) {
                server.store.complainReasons.remove(eleven);
            }
        }
    }

    /**
     * Opens the review form directly for the order, waits out its loading dialog, fills in text
     * and sets a high rating with a tap at 90% of the bar, leaving only photos before submit.
     */
    private static EvaluateShopActivity review(Store.Order o) {
        MineEvaluateBean.EvaluateData data = new MineEvaluateBean.EvaluateData();
        data.order_id = o.order_id;
        EvaluateShopActivity review = Robolectric.buildActivity(EvaluateShopActivity.class,
                new Intent().putExtra("pingjia", data)).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) review.findViewById(R.id.evaluate_edit)).setText("不错");
        View stars = review.findViewById(R.id.start_pingfen);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.9f, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.9f, 5, 0));
        return review;
    }

    /**
     * Opens the refund form with the order's id, goods and status in a DataBean and chooses the
     * first reason, leaving only photos before submit.
     */
    private static RefundActivity refund(Store.Order o) {
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("refund",
                new OrderDataBean.DataBean(o.order_id, o.goods_id, o.order_status))).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(refund.findViewById(R.id.refund_choose_reason));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_cancle_recy) != null);
        chooseReason(0);
        return refund;
    }

    /** Waits for the complaint screen's upload settings: its dialog closes on whichever of its two replies comes first. */
    private static void uploadSettingsCame(OrderComplaintActivity complain) {
        waitFor(() -> {
            try {
                // Polls the private field ossInfoBean by reflection until it is non-null. If the
                // field cannot be read, the wait fails with an AssertionError instead of spinning.
                Field settings = OrderComplaintActivity.class.getDeclaredField("ossInfoBean");
                settings.setAccessible(true);
                return settings.get(complain) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Opens the complaint form by order id, waits for every reason row and for the loading dialog
     * to close, and selects the first reason.
     */
    private static OrderComplaintActivity complaint(Store.Order o) {
        OrderComplaintActivity complain = Robolectric.buildActivity(OrderComplaintActivity.class,
                new Intent().putExtra("order_id", o.order_id)).setup().get();
        RecyclerView reasons = complain.findViewById(R.id.comp_recy);
        waitFor(() -> reasons.getAdapter().getItemCount() == server.store.complainReasons.size()
                && !ShadowDialog.getLatestDialog().isShowing());
        row(reasons, 0).performClick();
        return complain;
    }

    /** Taps submit and waits until its loading dialog is gone and the toast says message. */
    private static void submitFails(Activity screen, int button, String message) {
        click(screen.findViewById(button));
        // The dialog must be closed and the toast seen at the same moment. Resetting toasts
        // afterwards keeps a later check from matching this one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && ShadowToast.showedToast(message));
        ShadowToast.reset();
    }

    /** Picks two photos on the review or refund screen, loses the second so its upload fails, then puts it back and submits again. */
    private static void failOneUploadThenSubmit(Activity screen) throws IOException {
        pickPhotos(screen, screen.findViewById(R.id.refund_recy), 2);
        // photo1.jpg is the second picked file. Renaming it leaves its URI pointing at nothing, so
        // that upload fails and the screen reports a network error.
        File second = new File(screen.getCacheDir(), "photo1.jpg");
        File gone = new File(screen.getCacheDir(), "gone.jpg");
        assertTrue(second.renameTo(gone));
        submitFails(screen, R.id.refund_sure, "网络异常");
        // Renaming it back before the second submit lets both uploads succeed.
        assertTrue(gone.renameTo(second));
        click(screen.findViewById(R.id.refund_sure));
    }

    @Test
    public void aFailedPhotoUploadIsToldAndSubmittingAgainSendsThePhotos() throws IOException {
        String phone = "13900003501";
        loginAs(phone);
        Store.Order reviewed = order(phone, 11);
        // After one failed submit, the retry must still send both photos and move the order to
        // status 12.
        failOneUploadThenSubmit(review(reviewed));
        waitFor(() -> status(reviewed) == 12);
        synchronized (server.store) {
            assertEquals(2, server.store.comments.get(server.store.comments.size() - 1).img_url.size());
        }

        Store.Order refunded = order(phone, 11);
        // The same retry on the refund form must end at status 15 with both image keys stored.
        failOneUploadThenSubmit(refund(refunded));
        waitFor(() -> status(refunded) == 15);
        synchronized (server.store) {
            assertEquals(2, refunded.cancel_img.size());
        }

        OrderComplaintActivity complain = complaint(order(phone, 11));
        uploadSettingsCame(complain);
        pickPhotos(complain, complain.findViewById(R.id.comp_photo_recy), 1);
        // The complaint carries a single photo, and deleting it makes that one upload fail, so
        // submit must report the error.
        assertTrue(new File(complain.getCacheDir(), "photo0.jpg").delete());
        submitFails(complain, R.id.comp_btn, "网络异常");
    }

    /** Runs steps while every request to path fails on the stand-in, as a server fault would. */
    @SuppressWarnings("unchecked")
    private static void whileFailing(String path, Runnable steps) throws ReflectiveOperationException {
        // The routes map is read reflectively to keep the original handler for path.
        Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        BackendServer.Route real = ((Map<String, BackendServer.Route>) routes.get(server)).get(path);
        // The replacement handler throws IOException for every request to path.
        server.route(path, req -> {
            throw new IOException("down");
        });
        try {
            steps.run();
        } finally {
            // The route is restored in finally, so an assertion failing inside steps cannot leave
            // it broken for later tests.
            server.route(path, real);
        }
    }

    /** Checks the screen told of the failed settings, then that tapping button leaves no loading dialog up. */
    private static void submitClosesItsDialog(Activity screen, int button) {
        // Each screen is expected to have toasted the failed settings request while it opened.
        assertTrue(ShadowToast.showedToast("网络异常"));
        ShadowToast.reset();
        click(screen.findViewById(button));
        // After submit is tapped without settings, no loading dialog may stay on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutUploadSettingsTheScreensSayItAndSubmitClosesItsDialog() throws ReflectiveOperationException {
        String phone = "13900003601";
        loginAs(phone);
        Store.Order o = order(phone, 11);
        // The three screens are opened in turn while the upload settings route fails.
        whileFailing("upload/setting", () -> {
            submitClosesItsDialog(review(o), R.id.refund_sure);
            submitClosesItsDialog(refund(o), R.id.refund_sure);
            submitClosesItsDialog(complaint(o), R.id.comp_btn);
        });
        // None of the submits changed the order, so it keeps status 11.
        assertEquals(11, status(o));
    }
}
