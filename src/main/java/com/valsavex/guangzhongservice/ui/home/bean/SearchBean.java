/*
 * Holds a search response whose data splits into matching services, goods and keyword suggestions,
 * plus an untyped services list. GoodsBean also serves as the multi-type item for
 * SearchResultAdapter, where itemType picks the vertical or horizontal layout. itemType is not in
 * the sample JSON, so it stays 0 unless it is set after parsing. Every class here is Serializable,
 * so a whole response can be serialized.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ServiceBean> service;
        public List<GoodsBean> goods;
        public List<CategoryBean> keywords;
        public List<?> services;

        /**
         * ServiceBean and CategoryBean are inner, non-static classes, so each instance belongs to
         * an enclosing DataBean.
         */
        public class ServiceBean implements Serializable {
            public String s_id;
            public String s_name;
            public String s_evaluate;
        }

        public static class GoodsBean implements MultiItemEntity, Serializable {
            public static final int OTHERS_V = 1;//垂直显示
            public static final int OTHERS_H = 2;//横向显示
            public int itemType;

            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * goods_id : 58
             * goods_name : 罐头
             * price : 16.80
             * unit : 瓶
             * admin_id : 12
             * introduction :
             * picture : upload/20210116/3e77f69f012cd18d5ce7a191e161d71c.jpeg
             * volume : 0
             * category_id : 2
             * is_comment_rate : 0
             * coupon : []
             * promotion : []
             * is_type : 0
             * s_name : 测试2
             */

            public String goods_id;
            public String goods_name;
            public String price;
            public String unit;
            public String admin_id;
            public String introduction;
            public String picture;
            public String volume;
            public String is_type;
            public String s_name;
            public String is_comment_rate;
            public List<promotion> promotion;
            public List<Coupon> coupon;

            /**
             * Coupon and promotion have identical fields, and SearchResultAdapter shows only the
             * first element of each list.
             */
            public static class Coupon implements Serializable {
                public int coupon_id;
                public double coupon_use_limit;
                public double coupon_price;
            }

            public static class promotion implements Serializable {
                public int coupon_id;
                public double coupon_use_limit;
                public double coupon_price;
            }
        }

        public class CategoryBean implements Serializable {
            /**
             * keywords : 羽毛球教练
             */

            public String keywords;
        }
    }
}
