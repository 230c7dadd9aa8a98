/*
 * Response carrying a list of orders, each with price, status, goods and store fields and an
 * optional CommentBean. The wrapper, its entries and the comment are all Serializable, which lets
 * them be put in an Intent or Bundle.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDataBean implements Serializable {


    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int order_id;
        public String order_no;
        public int order_num;
        public double order_all_price;
        public double order_pay_price;
        public int order_status;
        public Object order_remark;
        public long order_create_time;
        public int goods_id;
        public int make_appointment_time;
        public String spec_name;
        public String goods_name;
        public String picture;
        public String s_name;
        public int s_id;
        public CommentBean comment;

        /**
         * CommentBean is an inner class, not static, so code can only create one through an
         * enclosing DataBean (outer.new CommentBean()), and each one keeps a reference to that
         * outer order.
         */
        public class CommentBean implements Serializable {

            public int id;
            public int user_id;
            public int store_id;
            public int technician_id;
            public int goods_id;
            public int type;
            public long order_detail_id;
            public String order_id;
            public String content;
            public int star;
            public String remark;
            public int is_callback;
            public int callback_id;
            public long create_time;
            public int status;
            public List<String> img_url;
        }


        /**
         * The only constructor sets just the order id, goods id and status. Every other field
         * keeps its default (0 or null), and the class has no no-argument constructor.
         */
        public DataBean(int order_id, int goods_id, int order_status) {
            this.order_id = order_id;
            this.goods_id = goods_id;
            this.order_status = order_status;
        }

    }
}
