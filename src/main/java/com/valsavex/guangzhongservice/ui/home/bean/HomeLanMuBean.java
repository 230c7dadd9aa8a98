/*
 * Holds a list response of goods entries for home-page sections. Each DataBean is a multi-type
 * list item whose itemType selects the row layout. Besides the type, it carries goods, price,
 * seller, rating, coupon and spec data.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopDetailBean;

import java.io.Serializable;
import java.util.List;

public class HomeLanMuBean {

    /**
     * These are the type values for DataBean.itemType; nothing in this class checks that an item
     * holds one of them.
     */
    public static final int OTHERS_FUWU = 1;
    public static final int OTHERS_DIANPU = 2;
    public static final int OTHERS_DIANPUXIANGMU = 3;
    public static final int OTHERS_ZHIYUE = 4;

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements MultiItemEntity, Serializable {

        public int goods_id;
        public String goods_name;
        public String price;
        public String vip_price;
        public String unit;
        public int admin_id;
        public String introduction;
        public String picture;
        public int volume;
        public int num;
        public String s_name;
        public int s_id;
        public String s_logo;
        public String s_evaluate;
        public String is_comment_rate;
        public List<Coupon> coupon;
        public List<ShopDetailBean.DataBean.SpecBean> spec;
        public int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Sets only the type and four display fields; every other field keeps its default, null or
         * 0, until it is assigned.
         */
        public DataBean(int itemType, String goods_name, String price, String picture, String s_name) {
            this.itemType = itemType;
            this.goods_name = goods_name;
            this.price = price;
            this.picture = picture;
            this.s_name = s_name;
        }

        /**
         * Coupon is an inner, non-static class, so each instance is tied to an enclosing DataBean;
         * the use limit and discount are doubles.
         */
        public class Coupon implements Serializable {
            public double coupon_use_limit;
            public double coupon_price;
        }
    }

}
