/*
 * Writes messages at error or debug level under one fixed tag, so all of its output can be
 * filtered by that tag.
 */
package com.valsavex.guangzhongservice.joe.network;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
