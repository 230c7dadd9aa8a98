package com.valsavex.guangzhongservice.ui.until;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;

public class CommonSP {
    private String spName = "common_sp";
    public static final String ISVIP = "is_vip";
    public static final String ClickDirect = "ClickDirect";

    private SharedPreferences sharedPreferences;
    private String TOKEN_KEY_STR = "token_key_str";
    private String DEV_TOKEN = "dev_token";
    private String USER_ID = "user_id";
    public static final String CHAT_IMAGE = "chat_image";
    public static final String CHAT_IMAGE_POSITION = "chat_image_position";
    private String city = "city";
    private String area = "area";
    private String longitude = "longitude";
    private String latitude = "latitude";
    private String refundDesc = "refundDesc";
    private String RECHARGE = "recharge";
    private String GRADE = "grade";
    private String PRIVACY_POLICY = "privacy_policy";
    private String USER_AGREEMENT = "user_agreement ";
    private String ABOUT_US = "About_Us";
    private String POINT_USED_RULE_ID = "point_used_rule_id";
    private String WITHDRAW_RULE_ID = "withdraw_rule_id";
    private String TEAM_RULE_ID = "team_rule_id";

    private String SEX = "sex";
    private String PHONE = "phone";
    private String USERNAME = "username";
    private String LIVEURL = "liveUrl";
    private String PHOTOURL = "PhotoUrl";
    private String SELLER = "seller";
    private String FIRST = "first";

    private volatile static CommonSP instance;

    private CommonSP(Context context) {
        sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void saveToken(String tokenString) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN_KEY_STR, tokenString);
        editor.apply();
        // The H5 mall's bridge (JsApi.getToken) reads the same token from SPUtils.
        SPUtils.getInstance().put("shopToken", tokenString);
    }

    public String getToken() {
        return sharedPreferences.getString(TOKEN_KEY_STR, "");
    }

    public void saveUserId(String userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public String getUserId() {
        return sharedPreferences.getString(USER_ID, "");
    }

    public static CommonSP getInstance() {
        if (instance == null) {
            synchronized (CommonSP.class) {
                if (instance == null) {
                    instance = new CommonSP(ContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public void saveFirst(boolean first) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FIRST, first);
        editor.apply();
    }

    public Boolean getFirst() {
        return sharedPreferences.getBoolean(FIRST, true);
    }

    public void saveCity(String city) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(this.city, city);
        editor.apply();
    }

    public String getCity() {
        if (SPUtils.getInstance().getBoolean("verify", false)){
            return "九江市";
        }
        return sharedPreferences.getString(city, "");
    }

    public void saveArea(String area) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(this.area, area);
        editor.apply();
    }

    public String getArea() {
        return sharedPreferences.getString(area, "");
    }

    public void saveLatitude(String latitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(this.latitude, latitude);
        editor.apply();
    }

    public String getLatitude() {
        if (SPUtils.getInstance().getBoolean("verify", false)){
            return "29.7055000";
        }
        return sharedPreferences.getString(latitude, "0.0");
    }

    public void saveLongitude(String longitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(this.longitude, longitude);
        editor.apply();
    }

    public String getLongitude() {
        if (SPUtils.getInstance().getBoolean("verify", false)){
            return "116.0014400";
        }
        return sharedPreferences.getString(longitude, "0.0");
    }

    public void saveDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DEV_TOKEN, deviceToken);
        editor.apply();
    }

    public String getDevToken() {
        return sharedPreferences.getString(DEV_TOKEN, "");
    }

    public void saveSex(String sex) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SEX, sex);
        editor.apply();
    }

    public String getPhone() {
        return sharedPreferences.getString(PHONE, "");
    }

    public void savePhone(String phone) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PHONE, phone);
        editor.apply();
    }

    public String getSex() {
        return sharedPreferences.getString(SEX, "");
    }

    public void saveName(String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USERNAME, name);
        editor.apply();
    }

    public String getName() {
        return sharedPreferences.getString(USERNAME, "");
    }

    public void savePhotoUrl(String new_avatar) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PHOTOURL, new_avatar);
        editor.apply();
    }

    public String getPhotoUrl() {
        return sharedPreferences.getString(PHOTOURL, "");
    }

    public void saveSeller(int seller) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SELLER, seller);
        editor.apply();
    }

    public int getSeller() {
        return sharedPreferences.getInt(SELLER, 0);
    }

    public void saveVip(int vip) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(ISVIP, vip);
        editor.apply();
    }

    public int getVip() {
        return sharedPreferences.getInt(ISVIP, 0);
    }

    public void saveClickDirect(String clickDirect) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ClickDirect, clickDirect);
        editor.apply();
    }

    public String getClickDirect() {
        return sharedPreferences.getString(ClickDirect, "");
    }
}
