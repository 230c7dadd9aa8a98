/*
 * Exercises the app's web screens: the join page's JavaScript bridge, the mall page's login gate,
 * and the full-screen image viewer. Bridge methods are called directly through the _dsbridge
 * object that DWebView registers. Replies sent back to the page are read from the last JavaScript
 * the web view evaluated. Taps idle the main looper so that posted work runs before the checks.
 */
package com.valsavex.guangzhongservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.activity.ChatImageActivity;
import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.webshop.WebShopActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

public class WebTest extends AppTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume in one step.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(View view) {
        // The assertion fails the test when the view has no click listener.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's dsBridge.call(method, null, callback id): the reply's data. */
    private static Object call(DWebView web, String method, Object callback) throws Exception {
        // Fetches the Java object registered under _dsbridge, the same route the page's script
        // uses.
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge");
        // Arguments are built the way the page sends them: data is null, and cb is the callback
        // id, or null for a synchronous call.
        JSONObject args = new JSONObject().put("data", JSONObject.NULL).put("cb", callback == null ? JSONObject.NULL : callback);
        // The bridge answers with JSON text whose data field holds the method's result. opt
        // returns null when the field is absent.
        return new JSONObject(bridge.call(method, args.toString())).opt("data");
    }

    @Test
    public void joinPageBridgeHandsTheTokenAndBaseUrlAndUploadsAChosenImage() throws Exception {
        String token = loginAs("13610102049");
        // denied once before, granted since in the system settings
        SPUtils.getInstance().put("permission", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity screen = open(WebViewActivity.class, new Intent());
        DWebView web = screen.findViewById(R.id.webView);
        // The join page loads from the app's packaged assets.
        assertEquals("file:///android_asset/h5/index.html", shadowOf(web).getLastLoadedUrl());
        // isApp answers "1" as text, not a number.
        assertEquals("1", call(web, "isApp", null));
        assertEquals(token, call(web, "getToken", null));
        // The base URL is the server's, which AppTest set as a system property.
        assertEquals(server.baseUrl(), call(web, "getBaseUrl", null));
        // the upload settings have come
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Callback id 7 makes the call asynchronous: its answer later comes back as
        // window.__dsbridgeReply("7", ...).
        call(web, "chooseImage", 7);
        // Picks the album choice in the chooser dialog the call opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_xiangce));
        // The started-for-result record keeps the picker intent and request code, which
        // receiveResult needs to route the result back.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File image = new File(screen.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // Returns the file's uri as the picked image, which starts the upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload runs on OkHttp's threads, so the test waits until the reply script for
        // callback 7 has been evaluated.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("window.__dsbridgeReply(\"7\""));
        String reply = shadowOf(web).getLastEvaluatedJavascript();
        synchronized (server.store) {
            // Takes the last key the server's file map lists as the upload. It must end in .jpg
            // and appear in the reply sent to the page.
            String key = new ArrayList<>(server.store.files.keySet()).get(server.store.files.size() - 1);
            assertTrue(reply + " names " + key, key.endsWith(".jpg") && reply.contains(key));
        }

        // The exit bridge method finishes the screen.
        call(web, "exit", null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void joinPageLetsGoOfItsLoadingDialogWhenTheUploadSettingsFail() {
        // The upload-settings request is sent while the screen is created, and failing makes it
        // fail. The loading dialog must still close.
        failing(() -> open(WebViewActivity.class, new Intent()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mallSendsAUserWithoutATokenToLogInAndOpensForOneWithIt() throws Exception {
        // With no saved token the shop finishes at once and starts login.
        WebShopActivity anonymous = open(WebShopActivity.class, new Intent());
        assertTrue(anonymous.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());

        String token = loginAs("13610102050");
        CommonSP.getInstance().savePhone("13610102050");
        WebShopActivity shop = open(WebShopActivity.class, new Intent());
        assertTrue(!shop.isFinishing());
        // The saved phone travels as the mobile query parameter after the hash route.
        assertEquals("file:///android_asset/shop/index.html#/pages/index?mobile=13610102050",
                shadowOf((DWebView) shop.findViewById(R.id.wb_shop)).getLastLoadedUrl());
        assertEquals(token, call(shop.findViewById(R.id.wb_shop), "getToken", null));
    }

    @Test
    public void imagesShowFullScreenFromTheChosenOneAndATapCloses() {
        ArrayList<String> images = new ArrayList<>(List.of("https://images.example/1.jpg",
                "https://images.example/2.jpg", "https://images.example/3.jpg"));
        // Position 1 opens on the second of the three images.
        ChatImageActivity screen = open(ChatImageActivity.class,
                new Intent().putStringArrayListExtra("chat_image", images).putExtra("image_position", 1));
        ViewPager pager = screen.findViewById(R.id.image_view_pager);
        // The pager adds its page views only after the adapter is attached and laid out, so the
        // test waits for a child.
        waitFor(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Tapping a page closes the viewer.
        tap(pager.getChildAt(0));
        assertTrue(screen.isFinishing());
    }
}
