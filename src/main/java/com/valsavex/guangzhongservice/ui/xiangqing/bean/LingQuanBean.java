package com.valsavex.guangzhongservice.ui.xiangqing.bean;

/**
 * Response to a coupon claim request; data carries a text message rather than an object.
 */
public class LingQuanBean {

    /**
     * status : 200
     * msg : 领取成功
     * data : 优惠券领完啦！居然有人来拿！！！
     */
    public int status;
    public String msg;
    public String data;
}
