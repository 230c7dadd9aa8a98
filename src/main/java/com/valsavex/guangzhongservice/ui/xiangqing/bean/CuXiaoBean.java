package com.valsavex.guangzhongservice.ui.xiangqing.bean;

/**
 * 促销实体类
 * */
public class CuXiaoBean {
    //优惠券id
    public int coupon_id;
    //优惠券金额
    public double coupon_price;
    //优惠券使用条件
    public double coupon_use_limit;
}
