/*
 * Checks the app's two request paths against the test backend: PrenserterImp with a NetView, and
 * Retrofit JoeService calls with BaseRequestCallBackCopy. Callbacks record what they receive in
 * lists, and waitFor idles the main looper until the expected entries have arrived. The assertions
 * therefore also pin down the order of the callbacks.
 */
package com.valsavex.guangzhongservice.joe.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.joe.bean.MyWalletBean;
import com.valsavex.guangzhongservice.joe.network.api.JoeService;
import com.valsavex.guangzhongservice.joe.network.callback.BaseRequestCallBackCopy;
import com.valsavex.guangzhongservice.ui.MyApp;
import com.valsavex.guangzhongservice.ui.base.PrenserterImp;
import com.valsavex.guangzhongservice.ui.mine.bean.MineAboutUsBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkTest extends AppTest {

    /**
     * Builds a presenter that records the success bean, "failed" or "finish". get chooses
     * startGet; otherwise startRequest runs with null parameters.
     */
    private List<Object> calls(String path, boolean get) {
        List<Object> calls = new ArrayList<>();
        PrenserterImp presenter = new PrenserterImp(new PrenserterImp.NetView() {
            @Override
            public void success(Object bean) {
                calls.add(bean);
            }

            @Override
            public void failed(Object error) {
                calls.add("failed");
            }

            @Override
            public void finish() {
                calls.add("finish");
            }
        });
        if (get) {
            presenter.startGet(path, MineAboutUsBean.class);
        } else {
            presenter.startRequest(null, path, MineAboutUsBean.class);
        }
        // finish is the last call in both outcomes, so once it is recorded every earlier call is
        // too.
        waitFor(() -> calls.contains("finish"));
        return calls;
    }

    @Test
    public void presenterHandsTheParsedReplyThenFinishes() {
        List<Object> calls = calls("user/myAbout", false);
        // Exactly two entries means a parsed bean and then finish, with no failure between them.
        assertEquals(2, calls.size());
        MineAboutUsBean bean = (MineAboutUsBean) calls.get(0);
        assertEquals(1, bean.status);
        // Matching the server store's site_name shows that the reply's fields were parsed into the
        // bean.
        assertEquals(server.store.about.site_name, bean.data.site_name);
        assertEquals("finish", calls.get(1));
    }

    @Test
    public void presenterReportsAFailureThenFinishes() {
        // A path the server does not serve gives failed and then finish, with no bean.
        List<Object> calls = calls("no/such_path", true);
        assertEquals(List.of("failed", "finish"), calls);
    }

    @Test
    public void joeServiceStatusOneReachesOnSuccessfulAndOtherStatusShowsItsMessage() {
        List<String> got = new ArrayList<>();
        // RetrofitUtils builds the JoeService interface that the two calls below share.
        JoeService service = RetrofitUtils.getInstance().createInterface(JoeService.class);
        Map<String, Object> good = new HashMap<>();
        good.put("phone", "13800000042");
        service.getSmsCode(good).enqueue(new BaseRequestCallBackCopy<String>(MyApp.getContext()) {
            @Override
            public void onFinish() {
                got.add("finish");
            }

            @Override
            public void onSuccessful(String data) {
                got.add("ok");
            }
        });
        // In this callback class onFinish runs before onSuccessful.
        waitFor(() -> got.size() == 2);
        assertEquals(List.of("finish", "ok"), got);
        // The server stored a code for the phone, so the request really reached it.
        assertTrue(server.store.smsCodes.containsKey("13800000042"));

        Map<String, Object> bad = new HashMap<>();
        bad.put("phone", "12345");
        // The server rejects this number, so only onFinish runs and the server's message is shown
        // as a toast.
        service.getSmsCode(bad).enqueue(new BaseRequestCallBackCopy<String>(MyApp.getContext()) {
            @Override
            public void onFinish() {
                got.add("finish");
            }

            @Override
            public void onSuccessful(String data) {
                got.add("ok");
            }
        });
        // A size of 3 means the rejected request added only its finish.
        waitFor(() -> got.size() == 3 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredLoginClearsTheSavedToken() {
        // The server does not know this token, so it answers that the login has expired.
        CommonSP.getInstance().saveToken("expired-token");
        List<String> got = new ArrayList<>();
        RetrofitUtils.getInstance().createInterface(JoeService.class).getMyWallet(new HashMap<>())
                .enqueue(new BaseRequestCallBackCopy<MyWalletBean>(MyApp.getContext()) {
                    @Override
                    public void onFinish() {
                        got.add("finish");
                    }

                    @Override
                    public void onSuccessful(MyWalletBean data) {
                        got.add("ok");
                    }
                });
        // Waits until the callback has cleared the saved token and reported finish. onSuccessful
        // never runs.
        waitFor(() -> CommonSP.getInstance().getToken().isEmpty() && got.size() == 1);
        assertEquals(List.of("finish"), got);
        assertEquals("登陆过期", ShadowToast.getTextOfLatestToast());
    }
}
