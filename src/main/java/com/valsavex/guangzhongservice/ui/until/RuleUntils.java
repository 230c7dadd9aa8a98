package com.valsavex.guangzhongservice.ui.until;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valsavex.guangzhongservice.ui.login.LoginActivity;

import java.util.regex.Pattern;

public class RuleUntils {
    /** True when a token is saved; otherwise opens the login screen. */
    public static boolean isLogin(Context context) {
        // Without a token this opens the login screen; the intent has no FLAG_ACTIVITY_NEW_TASK,
        // so pass an Activity.
        if (!TextUtils.isEmpty(CommonSP.getInstance().getToken())) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // 13000000000 matches; 12000000000 fails, its second digit being below 3.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isEmail(String email) {
        // The domain needs at least one dot; null gives false.
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
