package com.valsavex.guangzhongservice.wechat;

import java.io.Serializable;

/**
 * 支付参数Bean基类
 */
public class BasePayBean implements Serializable {

}
