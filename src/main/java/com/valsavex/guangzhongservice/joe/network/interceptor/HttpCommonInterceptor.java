/*
 * The Builder fills the header map of the single instance that build returns, so headers added
 * later through the same Builder still reach that instance. Each intercept copies the request,
 * sets every stored header over any of the same name, then passes the request on.
 */
package com.valsavex.guangzhongservice.joe.network.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the same headers to every request. */
public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final HttpCommonInterceptor interceptor = new HttpCommonInterceptor();

        /**
         * Adding a name twice keeps the last value.
         */
        public Builder addHeaderParams(String name, String value) {
            interceptor.headers.put(name, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return interceptor;
        }
    }
}
