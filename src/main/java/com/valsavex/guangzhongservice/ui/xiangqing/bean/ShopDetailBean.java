/*
 * Holds a parsed goods-detail response: status and msg sit beside a DataBean that carries the
 * goods itself, a count, and lists of coupons, promotions, comments and specifications. The fields
 * are public and snake_case, so each one maps to a response key of the same name. XiangMuDialog
 * takes the spec list and turns each SpecBean into a selectable XiangMuBean.XiangMuType.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDetailBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        public GoodsBean goods;
        public int count;
        public List<CouponBean> coupon;
        public List<PromotionBean> promotion;
        public List<CommentBean> comment;
        //多规格
        public List<SpecBean> spec;

        /**
         * Prices here are strings, unlike the double coupon amounts below. Callers therefore treat
         * them as text, concatenating them rather than doing arithmetic.
         */
        public static class GoodsBean {

            public String vip_price;
            public String goods_name;
            public String price;
            public String picture;
            public int volume;
            public String introduction;
            public String is_type;
            public int is_sku;
            public String is_comment_rate;
            public String description;
            public String unit;
            public int admin_id;
            public String warranty;
            public int warranty_time;
            public int goods_id;
            public String s_name;
            public String s_end_time;
            public String s_start_time;
            public List<String> images;
        }

        public static class CouponBean {
            /**
             * coupon_id : 1
             * coupon_price : 100.00
             * coupon_title : 我爱你
             * coupon_use_limit : 200.00
             * coupon_aval_time : 1535104408
             */

            public int coupon_id;
            public double coupon_price;
            public String coupon_title;
            public double coupon_use_limit;
            public long coupon_aval_time;
        }

        public static class PromotionBean {
            /**
             * coupon_id : 2
             * coupon_price : 10.00
             * coupon_use_limit : 100.00
             */

            public int coupon_id;
            public double coupon_price;
            public double coupon_use_limit;
        }

        public static class CommentBean {
            public int id;
            public int user_id;
            public String content;
            public int star;
            public int create_time;
            public String user_name;
            public String user_avat;
        }

        /**
         * Only this nested type is Serializable, so a SpecBean can go alone into an Intent or
         * Bundle extra while its enclosing beans cannot. Its int price widens to a double when
         * XiangMuDialog copies it into a XiangMuType.
         */
        public static class SpecBean implements Serializable {
            public int spec_id;
            public String spec_name;
            public int price;
        }
    }
}
