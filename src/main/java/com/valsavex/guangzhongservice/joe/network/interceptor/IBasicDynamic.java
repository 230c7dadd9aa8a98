package com.valsavex.guangzhongservice.joe.network.interceptor;

/**
 * 拦截器的动态签名接口
 */
public interface IBasicDynamic {
    /**
     * post签名　加密
     */
    String signParams(String postBodyString);
}
