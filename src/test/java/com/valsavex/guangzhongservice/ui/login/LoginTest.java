/*
 * Drives the login, registration, logout and agreement screens end to end under Robolectric,
 * against the server object AppTest exposes, and reads that server's store under its lock to check
 * what each screen did. typePhoneAndAskCode opens a login screen, types a phone and presses
 * get-code. codeOf then waits until the store has recorded a code for that phone and returns it,
 * so each test types whatever code the server issued. PushAgent is shadowed so that the alias
 * removal done at logout answers at once with a failure.
 */
package com.valsavex.guangzhongservice.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.login.activity.WebActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineSettingActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Umeng's push SDK (built for Android, without stack map frames, needing Umeng's common SDK) cannot load on a JVM. */
@Config(shadows = LoginTest.UmengUnreachable.class, instrumentedPackages = "com.umeng.message")
public class LoginTest extends AppTest {

    /** Umeng's servers cannot be reached here: removing the alias reports a failure, as it would offline. */
    @Implements(PushAgent.class)
    public static class UmengUnreachable {
        /**
         * Hands back an instance created through Robolectric instead of going through the SDK's
         * own singleton lookup; the context argument is not used.
         */
        @Implementation
        protected static PushAgent getInstance(Context context) {
            return Shadow.newInstanceOf(PushAgent.class);
        }

        @Implementation
        protected void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
            // Calls the callback synchronously on the caller's thread with success false, so
            // logout carries on down its failed-removal path without any wait.
            callback.onMessage(false, "unreachable");
        }
    }

    /** A tap, then the frame after it: ButterKnife's click listeners take one click per frame. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh login screen, fills the phone field and presses get-code without idling the
     * looper, so the caller chooses what to wait for; the activity is returned for further input.
     */
    private LoginActivity typePhoneAndAskCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        return login;
    }

    /**
     * Waits until the store holds a code for this phone, then reads it. Both the check and the
     * read lock the store, as every read of it in these tests does.
     */
    private String codeOf(String phone) {
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.smsCodes.containsKey(phone);
            }
        });
        synchronized (server.store) {
            return server.store.smsCodes.get(phone);
        }
    }

    /** The code the stand-in sends logs the phone in and opens the main screen. */
    @Test
    public void logInWithTheSmsCode() {
        LoginActivity login = typePhoneAndAskCode("13800001001");
        String code = codeOf("13800001001");
        // The get-code reply's toast is awaited before the code is typed, so that reply has been
        // handled before the login request goes out.
        waitFor(() -> ShadowToast.showedToast("验证码已发送"));
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        login.findViewById(R.id.login_btn).performClick();

        // A successful login finishes the login screen; the activity it started must be the main
        // screen.
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token saved on the device must resolve in the store to the user with this phone, and
        // the saved user id must be that user's numeric id as a string.
        String token = CommonSP.getInstance().getToken();
        synchronized (server.store) {
            assertEquals("13800001001", server.store.userByToken(token).user_mobile);
            assertEquals(String.valueOf(server.store.userByToken(token).user_id), CommonSP.getInstance().getUserId());
        }
        assertEquals("13800001001", CommonSP.getInstance().getPhone());
        // a build that is not debuggable writes no reply (with its token) to the log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(token)));
    }

    /** 新用户注册 registers the phone, then logs it in with the same code. */
    @Test
    public void registerANewPhone() {
        LoginActivity login = typePhoneAndAskCode("13800001002");
        ((EditText) login.findViewById(R.id.login_code)).setText(codeOf("13800001002"));
        // Registers with the very code that was issued for login; no separate login step follows.
        login.findViewById(R.id.login_register).performClick();

        waitFor(() -> login.isFinishing());
        synchronized (server.store) {
            assertNotNull(server.store.userByPhone("13800001002"));
        }
        // A non-empty token after registering shows the registration also logged the phone in.
        assertFalse(CommonSP.getInstance().getToken().isEmpty());
    }

    /** A malformed phone asks for no code; a wrong code or a registered phone logs nobody in. */
    @Test
    public void aMalformedPhoneOrAWrongCodeIsRefused() {
        // Ten digits: the screen refuses it locally with a toast, and the store never records a
        // code request for it.
        LoginActivity bad = typePhoneAndAskCode("1380000100");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertFalse(server.store.smsCodes.containsKey("1380000100"));
        }

        LoginActivity login = typePhoneAndAskCode("13800001003");
        String code = codeOf("13800001003");
        ((EditText) login.findViewById(R.id.login_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));

        // After loginAs this phone is already registered, so pressing register below must be
        // refused.
        loginAs("13800001004");
        LoginActivity again = typePhoneAndAskCode("13800001004");
        ((EditText) again.findViewById(R.id.login_code)).setText(codeOf("13800001004"));
        // Clears the token that loginAs saved, so the empty-token check at the end shows that the
        // refused registration saved none.
        CommonSP.getInstance().saveToken("");
        again.findViewById(R.id.login_register).performClick();
        waitFor(() -> ShadowToast.showedToast("该手机号已注册"));

        // None of the three screens finished, meaning none of them moved on after its refusal.
        assertFalse(login.isFinishing() || again.isFinishing() || bad.isFinishing());
        assertTrue(CommonSP.getInstance().getToken().isEmpty());
    }

    /** Logging out clears the token, finishes every screen and shows the login screen. */
    @Test
    public void logOutFromSettings() {
        loginAs("13800001005");
        // The main screen is opened as well, so the test can see logout finish screens other than
        // settings.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.setting_out));
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.prompt_message);
        assertEquals("确认退出登录？", prompt.getText().toString());
        // The results are checked without idling the looper, so logout must clear the token,
        // finish both screens and start login within this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_yes).performClick();

        assertTrue(CommonSP.getInstance().getToken().isEmpty());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Each agreement shows the text the server keeps under its number. */
    @Test
    public void readTheAgreements() {
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.rl_user_service_rule));
        Intent service = shadowOf(settings).getNextStartedActivity();
        tap(settings.findViewById(R.id.rl_privacy_rule));
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        // No settings entry opens the ordering rules, so this intent is built by hand with the
        // number WebActivity reads from its name extra.
        Intent ordering = new Intent(settings, WebActivity.class).putExtra("name", "73");

        String[][] expected = {{"用户服务协议", "欢迎使用本平台"}, {"隐私政策", "不会向第三方出售"}, {"订购规则", "可免费取消订单"}};
        Intent[] intents = {service, privacy, ordering};
        // Each intent opens its own WebActivity; the body is awaited until it contains the
        // expected snippet, then the title is compared.
        for (int i = 0; i < intents.length; i++) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intents[i]).setup().get();
            String[] want = expected[i];
            waitFor(() -> ((TextView) web.findViewById(R.id.web_content)).getText().toString().contains(want[1]));
            assertEquals(want[0], ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        }
        // Each tap started one activity and both were already taken, so nothing may be left
        // queued.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
