package com.valsavex.guangzhongservice.joe.network.callback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Hands each reply's body text to the subclass, which may return another response. */
public abstract class ResponseBodyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody reads a copy, so the body stays readable for later readers. The whole body is
        // held in memory, with no cap. Replies without a body give "".
        String body = response.body() == null ? "" : response.peekBody(Long.MAX_VALUE).string();
        return intercept(response, chain.request().url().toString(), body);
    }

    /**
     * Package-private, so subclasses must live in this package.
     */
    abstract Response intercept(Response response, String url, String bodyString);
}
