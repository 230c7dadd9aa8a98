/*
 * Logging runs only after the reply arrives, through LogUtil at debug level. NONE is the default
 * and logs nothing; BASIC logs one line with the method, URL and status.
 */
package com.valsavex.guangzhongservice.joe.network.interceptor;

import com.valsavex.guangzhongservice.joe.network.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request, and at BODY the reply's body too. */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {NONE, BASIC, BODY}

    private Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (level != Level.NONE) {
            // Example line: "POST <url> -> 200".
            LogUtil.d(request.method() + " " + request.url() + " -> " + response.code());
        }
        if (level == Level.BODY) {
            // peekBody copies the body, so the caller can still read the returned response.
            LogUtil.d(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
