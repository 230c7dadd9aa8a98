package com.valsavex.guangzhongservice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsavex.guangzhongservice.ui.base.PrenserterImp;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.BackendServer;
import backend.Store;
import okhttp3.OkHttpClient;

/** Runs the app under Robolectric against the backend stand-in, started once in this JVM. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Started once per JVM with port 0, which takes any free port; later classes reuse it and
        // its store, so data from earlier tests remains.
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void freshPreferences() throws Exception {
        // CommonSP keeps the first Application it saw; each test has its own.
        Field instance = CommonSP.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife turns clicks back on through a post that a finished test may never have run.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Logs phone in on the server and saves the token as LoginActivity does. */
    protected String loginAs(String phone) {
        String token = server.store.login(phone);
        CommonSP.getInstance().saveToken(token);
        return token;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up 15 seconds from now by the wall clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // In paused looper mode, work posted to the main thread from OkHttp's threads runs
            // only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep lets the request threads move on between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until every request sent so far has been answered and its reply handed on. */
    protected static void waitForReplies() {
        waitFor(() -> {
            try {
                Field client = PrenserterImp.class.getDeclaredField("CLIENT");
                client.setAccessible(true);
                // Zero running calls; a reply posted to the main thread just before this is run by
                // the idle that follows.
                return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs action with the app pointed at a path the stand-in does not serve, so what it sends fails. */
    protected static <T> T failing(Supplier<T> action) {
        System.setProperty("api.base.url", server.baseUrl() + "gone/");
        try {
            return action.get();
        } finally {
            // Restored even when action throws.
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    /** Every text shown under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden or gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            // This is a substring match, so a label with more words around the text still counts.
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** An order of the first goods, for the user of phone, in the given status. */
    protected Store.Order order(String phone, int status) {
        // Locked on the store, which the server's threads also use.
        synchronized (server.store) {
            Store.Goods g = server.store.goods.get(0);
            Store.Order o = new Store.Order();
            o.order_id = server.store.nextId("order");
            o.order_no = "NO" + o.order_id;
            o.user_id = server.store.userByPhone(phone).user_id;
            o.goods_id = g.goods_id;
            o.s_id = g.admin_id;
            o.order_num = 1;
            // Count 1 and price 100 are fixed; only the status varies.
            o.order_all_price = o.order_pay_price = 100;
            o.order_status = status;
            o.order_create_time = Store.now();
            server.store.orders.add(o);
            return o;
        }
    }

    /** The order's status on the server, -1 once deleted. */
    protected int status(Store.Order o) {
        synchronized (server.store) {
            // A deleted order has left the list; contains compares with equals.
            return server.store.orders.contains(o) ? o.order_status : -1;
        }
    }
}
