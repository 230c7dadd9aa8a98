/*
 * Shopping cart response that groups cart lines by store. Each DataBean is one store with its
 * name, admin id and list of goods lines, and UpdateOrderBean reuses DataBean for its own data.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.util.List;

public class ShopCarBean {


    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String store_name;
        public int admin_id;
        public List<ListBean> list;

        /**
         * Sets only the store name and lines; admin_id stays 0 unless assigned later.
         */
        public DataBean(String store_name, List<ListBean> list) {
            this.store_name = store_name;
            this.list = list;
        }

        public static class ListBean {

            public String goods_name;
            public String introduction;
            public int num;
            public int id;
            public int goods_id;
            public int admin_id;
            public String picture;
            /**
             * price and vip_price are strings while num is an int, so a line total needs the price
             * parsed first.
             */
            public String price;
            public String s_name;
            public String vip_price;
            public String unit;
            public int start_time;
            public int end_time;

            /**
             * Covers only the display fields; ids, prices, unit and the start and end times stay
             * at their defaults.
             */
            public ListBean(String goods_name, String introduction, int num, String picture) {
                this.goods_name = goods_name;
                this.introduction = introduction;
                this.num = num;
                this.picture = picture;
            }
        }
    }
}
