/*
 * Coupon list response split into invalid and effective coupons, with both lists and their items
 * Serializable. VoucherAdapter displays the EffectiveBean entries.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class VoucherBean implements Serializable {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean  implements Serializable {
        public List<InvalidBean> invalid;
        public List<EffectiveBean> effective;

        /**
         * Non-static, unlike EffectiveBean.
         */
        public class InvalidBean  implements Serializable {

            public int c_id;
            public String c_coupon_title;
            public double c_coupon_buy_price;
            /**
             * Here the coupon price is an int, whereas EffectiveBean stores it as a double.
             */
            public int c_coupon_price;
            public long coupon_aval_time;

        }

        public static class EffectiveBean implements Serializable {

            public int c_id;
            public String c_coupon_title;
            public double c_coupon_buy_price;
            public double c_coupon_price;
            public long coupon_aval_time;
            /**
             * Starts true for every new instance. VoucherAdapter shows the first button label
             * while it is true and the second once it is false.
             */
            public boolean isInvalide=true;
        }
    }
}
