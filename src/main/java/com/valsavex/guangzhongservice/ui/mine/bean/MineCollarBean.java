/*
 * Holds a msg/status envelope with a list of coupon entries: id, coupon_aval_time as an int,
 * title, and price and use limit as doubles.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import java.util.List;

public class MineCollarBean {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public int coupon_id;
        public int coupon_aval_time;
        public String coupon_title;
        public double coupon_price;
        public double coupon_use_limit;
    }
}
