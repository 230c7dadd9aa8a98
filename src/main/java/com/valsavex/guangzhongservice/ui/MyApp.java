package com.valsavex.guangzhongservice.ui;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class MyApp extends Application {
    /**
     * Set in onCreate; before that, getApp returns null and getContext throws.
     */
    private static MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // utilcode's own start-up provider is not merged into this manifest.
        Utils.init(this);
    }

    public static MyApp getApp() {
        return app;
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    /** The backend's address: the system property api.base.url when set, else the address the code names. */
    public static String baseUrl(String codeDefault) {
        // The property is read on every call, so a change applies from the next request on.
        return System.getProperty("api.base.url", codeDefault);
    }
}
