/*
 * Built only through its Builder, which fills the header map before handing the interceptor out.
 * Each request is copied with those headers set, each replacing any header of the same name. The
 * sign header is added only when signing is on, a signer has been set and the request has a body.
 */
package com.valsavex.guangzhongservice.joe.network.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Adds the common headers and, when signing, a "sign" header made from the POST body. */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> headers = new HashMap<>();
    private final boolean sign;
    /**
     * Set after build; while it is null no sign header is added, even when sign is true.
     */
    private IBasicDynamic iBasicDynamic;

    /**
     * Private, so instances come only from Builder.
     */
    private BasicParamsInterceptor(boolean sign) {
        this.sign = sign;
    }

    public void setIBasicDynamic(IBasicDynamic iBasicDynamic) {
        this.iBasicDynamic = iBasicDynamic;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (sign && iBasicDynamic != null && request.body() != null) {
            Buffer buffer = new Buffer();
            // writeTo copies the body's bytes into a Buffer so they can be read as UTF-8 text for
            // the signer; the rebuilt request keeps its original body.
            request.body().writeTo(buffer);
            builder.header("sign", iBasicDynamic.signParams(buffer.readUtf8()));
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final BasicParamsInterceptor interceptor;

        public Builder(boolean sign) {
            interceptor = new BasicParamsInterceptor(sign);
        }

        public Builder addHeaderParam(String name, String value) {
            // Adding a name twice keeps the last value.
            interceptor.headers.put(name, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
