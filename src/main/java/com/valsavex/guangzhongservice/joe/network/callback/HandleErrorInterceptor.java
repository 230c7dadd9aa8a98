/*
 * Given a response with its URL and body text, parses the body as a JSON object. When status is -3
 * or code is -1, it posts to the main thread a login-expired toast and an overwrite of the saved
 * token. The same response is returned in every case, so the call still proceeds. Body contents
 * are logged only in debuggable builds, while the status value is logged always.
 */
package com.valsavex.guangzhongservice.joe.network.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.valsavex.guangzhongservice.ui.MyApp;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.until.ToastUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:业务接口异常的统一处理器：如果不需要统一处理，可以不注册到拦截器列表里面
 */

public class HandleErrorInterceptor extends ResponseBodyInterceptor {
    @Override
    Response intercept(Response response, String url, String bodyString) {
        // Replies carry tokens and codes: only a debuggable build logs them.
        boolean debug = AppUtils.isAppDebug();
        if (debug) Log.w("hao111", "拦截器拦到的返回数据：" + bodyString);
        // Stays null when the body is not a JSON object, for example an array or an HTML page,
        // which skips the expiry check.
        JSONObject obj = null;
        try {
            obj = new JSONObject(bodyString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            if (debug) Log.i("TAG", "29====" + new Gson().toJson(obj));
            // optInt yields 0 when the key is missing or not numeric, so a body without status
            // never matches -3.
            Log.i("TAG", "31====" + obj.optInt("status"));
            // token 验证过期
            if (obj.optInt("status") == -3 || obj.optInt("code") == -1) {
                // token过期需要在这直接弹出登陆过期
                Log.w("hao", "3001 token过期=============");

                // Interceptors run off the main thread for enqueued calls, so the toast and the
                // token write are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(MyApp.getApp(), "登陆过期，请重新登陆!");
                        CommonSP.getInstance().saveToken("");
                    }
                });
            }
        }
        // The same response object is returned whether or not the expiry branch ran.
        return response;
    }
}
