package com.valsavex.guangzhongservice.ui.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of order/orderNumberPay and vip/pay with paycode wxpay: the parameters WeChat needs to
 * start the payment.
 */
public class OrderPayBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String appid;
        public String noncestr;
        /**
         * "package" is a Java keyword, so the JSON key is mapped onto packageX instead.
         */
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String prepayid;
        public String sign;
        public long timestamp;
    }
}
