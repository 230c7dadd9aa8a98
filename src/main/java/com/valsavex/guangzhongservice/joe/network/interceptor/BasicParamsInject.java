/*
 * Builds one interceptor that adds a fixed auth header to requests and installs a signing callback
 * for POST bodies; callers get it from getInterceptor and attach it to an OkHttp client.
 */
package com.valsavex.guangzhongservice.joe.network.interceptor;

import okhttp3.Interceptor;

/**
 * 统一添加公共参数的拦截器
 */

public class BasicParamsInject {
    private BasicParamsInterceptor interceptor;

    public BasicParamsInject() {
        //添加公共参数
        interceptor  = new BasicParamsInterceptor.Builder(false)
                .addHeaderParam("API_AUTH_TOKE", "token")
                .build();
        interceptor.setIBasicDynamic(new IBasicDynamic() {
            @Override
            public String signParams(String postBodyString) {
                //签名加密操作
                return "签名";
            }
        });
    }

    public Interceptor getInterceptor(){
        return interceptor;
    }
}
