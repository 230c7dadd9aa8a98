package com.valsavex.guangzhongservice.ui.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.valsavex.guangzhongservice.ui.MyApp;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The presenter behind every screen's iPrenserterImp: sends the params with the saved token to the
 * backend, parses the reply with Gson into the class asked for and hands it to the screen.
 */
public class PrenserterImp {
    private static final String BASE_URL = "https://service.example/api/";
    /**
     * One client is shared by all presenters, with 30-second connect and read limits.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    /** What a screen is told: the parsed reply or the failure, then that the request ended. */
    public interface NetView {
        void success(Object bean);

        void failed(Object error);

        void finish();
    }

    private final NetView view;
    /**
     * Every callback runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PrenserterImp(NetView view) {
        this.view = view;
    }

    /** A form POST of params to path. */
    public void postFormBody(Map params, String path, Class<?> beanClass) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Entries with a null key or value are left out rather than sent as "null".
                if (e.getKey() != null && e.getValue() != null) {
                    // Values are sent as text, for example 3 as "3".
                    body.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        send(request(path).post(body.build()), beanClass);
    }

    /** A request with optional params; sent as a form POST like postFormBody. */
    public void startRequest(Map params, String path, Class<?> beanClass) {
        postFormBody(params, path, beanClass);
    }

    /** A GET of a path that carries its own query. */
    public void startGet(String pathWithQuery, Class<?> beanClass) {
        // The caller must encode the query itself.
        send(request(pathWithQuery).get(), beanClass);
    }

    private Request.Builder request(String path) {
        return new Request.Builder()
                .url(MyApp.baseUrl(BASE_URL) + path)
                .header("token", CommonSP.getInstance().getToken());
    }

    private void send(Request.Builder request, Class<?> beanClass) {
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // I/O failures pass the IOException itself.
                deliver(false, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply passes a String such as "404 Not Found", so failed
                        // receives either a String or an Exception.
                        deliver(false, response.code() + " " + response.message());
                        return;
                    }
                    // A parse error goes to failed; an empty body makes Gson return null, which is
                    // delivered as a success.
                    deliver(true, GSON.fromJson(response.body().string(), beanClass));
                } catch (Exception e) {
                    deliver(false, e);
                } finally {
                    // The response is closed on every path so that the connection is released.
                    response.close();
                }
            }
        });
    }

    private void deliver(boolean ok, Object result) {
        // Exactly one of success or failed runs, followed by finish, once per request.
        handler.post(() -> {
            if (ok) {
                view.success(result);
            } else {
                view.failed(result);
            }
            view.finish();
        });
    }
}
