/*
 * Builds a Retrofit client on OkHttp and turns service interfaces into callable proxies. Each
 * instance reads the stored token once, into a header interceptor. It logs whole bodies only in
 * debuggable builds and ends the interceptor chain with HandleErrorInterceptor. Requests use
 * 60-second timeouts and retry on connection failure, and Gson parses the replies. Callbacks are
 * posted to the main looper, so the callback classes can touch UI directly.
 */
package com.valsavex.guangzhongservice.joe.network;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.valsavex.guangzhongservice.joe.network.callback.HandleErrorInterceptor;
import com.valsavex.guangzhongservice.joe.network.interceptor.HttpCommonInterceptor;
import com.valsavex.guangzhongservice.joe.network.interceptor.HttpLoggingInterceptor;
import com.valsavex.guangzhongservice.ui.MyApp;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private Retrofit mRetrofit;
    private static final int DEFAULT_TIMEOUT = 60;

    // 线上地址
    private static final String mBaseUrl = "https://service.example/api/";

    /**
     * Each call returns a new instance with no caching, so the token header carries whatever token
     * is saved at that moment; a later call after the token changes picks up the new one.
     */
    public static RetrofitUtils getInstance() {
        return new RetrofitUtils();
    }

    private RetrofitUtils() {
        HttpCommonInterceptor mCommonInterceptor = new HttpCommonInterceptor.Builder()
                .addHeaderParams("token", CommonSP.getInstance().getToken())
                .build();
        // OkHttp runs application interceptors in the order added, so the logger sees the request
        // after the token header is set, and HandleErrorInterceptor sits closest to the network.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(mCommonInterceptor)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new HandleErrorInterceptor())
                .retryOnConnectionFailure(true);
        // Retrofit requires the base URL to end in '/'; with the default, a relative path such as
        // user/getCode resolves under its api/ segment.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(MyApp.baseUrl(mBaseUrl))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                // replies reach the callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Returns a proxy whose methods build Calls from the interface's annotations, as with
     * JoeService.
     */
    public <T> T createInterface(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    // 请求Map参数
    public static Map getRequestMap() {
        // Raw map with initial capacity 16, pre-filled with dev set to 1 and a token key, so
        // callers can put values of any type.
        Map map = new HashMap(16);
        map.put("dev", 1);
        map.put("token", "");
        return map;
    }
}
