/*
 * initView finds the two fields and initListener wires three buttons. Each button calls the server
 * through a JoeService from RetrofitUtils, with its own callback. Login and register both first
 * pass checked(); sending a code checks only the phone. Register posts loginRegister and, on
 * success, runs the same login call, so a new user ends up logged in with one tap. Login stores
 * the reply in CommonSP and replaces this screen with MainActivity.
 */
package com.valsavex.guangzhongservice.ui.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.bean.LoginBean;
import com.valsavex.guangzhongservice.joe.network.RetrofitUtils;
import com.valsavex.guangzhongservice.joe.network.api.JoeService;
import com.valsavex.guangzhongservice.joe.network.callback.BaseRequestCallBackCopy;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Log in, or register a new phone, with the phone number and the SMS code sent to it; the token,
 * user id and phone are saved and the main screen opens.
 */
public class LoginActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        phoneEdit = findViewById(R.id.login_phone);
        codeEdit = findViewById(R.id.login_code);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.login_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            if (checked()) {
                login();
            }
        });
        findViewById(R.id.login_register).setOnClickListener(v -> {
            if (checked()) {
                register();
            }
        });
    }

    /**
     * Trimmed so spaces typed around the number neither fail the phone check nor reach the server.
     */
    private String phone() {
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Shows a toast for the first problem found and stops there: a bad phone is reported before an
     * empty code.
     */
    private boolean checked() {
        if (!RuleUntils.isPhoneNumber(phone())) {
            ToastUtils.show(this, getString(R.string.login_phone_error));
            return false;
        }
        if (codeEdit.getText().toString().trim().isEmpty()) {
            ToastUtils.show(this, getString(R.string.login_code_hint));
            return false;
        }
        return true;
    }

    /**
     * Read from the fields at call time, so the login that follows a register sends what the
     * fields hold at that moment.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone());
        map.put("code", codeEdit.getText().toString().trim());
        return map;
    }

    private JoeService service() {
        return RetrofitUtils.getInstance().createInterface(JoeService.class);
    }

    private void sendCode() {
        if (!RuleUntils.isPhoneNumber(phone())) {
            ToastUtils.show(this, getString(R.string.login_phone_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone());
        // Only the phone is checked before sending; the code field may still be empty.
        service().getSmsCode(map).enqueue(new BaseRequestCallBackCopy<String>(this) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccessful(String data) {
                // Besides this toast, the get-code button's text is changed so it reads as a
                // request for another code.
                ToastUtils.show(LoginActivity.this, getString(R.string.login_code_sent));
                ((TextView) findViewById(R.id.login_get_code)).setText(R.string.login_code_again);
            }
        });
    }

    private void register() {
        service().loginRegister(params()).enqueue(new BaseRequestCallBackCopy<Object>(this) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccessful(Object data) {
                // Once registration succeeds, the same phone and code are sent again, this time to
                // log in.
                login();
            }
        });
    }

    private void login() {
        service().wxLogin(params()).enqueue(new BaseRequestCallBackCopy<LoginBean>(this) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccessful(LoginBean data) {
                CommonSP.getInstance().saveToken(data.getToken());
                // String.valueOf stores the id as text whatever its type, e.g. 42 becomes "42".
                CommonSP.getInstance().saveUserId(String.valueOf(data.getUser_id()));
                CommonSP.getInstance().savePhone(data.getPhone());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so Back from the main screen does not return
                // here.
                finish();
            }
        });
    }

    /**
     * Requests here report through their own callbacks, so this hook and netFailed are left empty.
     */
    @Override
    protected void netSuccess(Object bean) {
    }

    @Override
    protected void netFailed(Object error) {
    }
}
