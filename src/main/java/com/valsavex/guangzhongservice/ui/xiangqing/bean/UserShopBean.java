/*
 * Holds a store-page response: a DataBean with the store header, the technician count and list,
 * the store's goods, its coupons and a favorite_code. favorite_code appears both on DataBean and
 * on StoreBean, so two fields of that name exist at different levels.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

import java.util.List;

public class UserShopBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        public int store_technician_count;
        public int favorite_code;
        public StoreBean store;
        public List<StoreTechnicianBean> store_technician;
        public List<StoreGoodsBean> store_goods;
        public List<StoreCouponBean> store_coupon;

        public static class StoreBean {

            public String s_logo;
            public String s_end_time;
            public String s_start_time;
            public String s_name;
            public int s_id;
            public int favorite_code;
        }

        /**
         * Carries the same three fields as ShopJiShiBean, but as a type nested in this response.
         */
        public static class StoreTechnicianBean {
            public int id;
            public String true_name;
            public String head_portrait;
        }

        public static class StoreGoodsBean {
            public int goods_id;
            public String goods_name;
            public String introduction;
            public String is_comment_rate;
            public int volume;
            public String price;
            public String unit;
            public String picture;
        }

        public static class StoreCouponBean {
            public int coupon_id;
            public double coupon_price;
            public double coupon_use_limit;
        }
    }
}
