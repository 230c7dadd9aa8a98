/*
 * Response for one order's full details: prices, status, timestamps, address and contact, warranty
 * terms, and cancellation reason, remarks and images. Both levels are Serializable, so the whole
 * object can go into an Intent extra.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean  implements Serializable{

        /**
         * Money fields come in two types. fill_price, store_refund, price and vip_price are
         * strings, while order_all_price and order_pay_price are doubles, so each kind needs its
         * own parsing or formatting.
         */
        public String fill_price;
        public String store_refund;
        public int id;
        public int order_id;
        public String order_no;
        public int order_num;
        public double order_all_price;
        public double order_pay_price;
        public int order_status;
        public String order_remark;
        public int order_addrid;
        public String order_pay_code;
        public long order_create_time;
        /**
         * Here make_appointment_time is a long, whereas OrderDataBean stores it as an int.
         */
        public long make_appointment_time;
        public long user_complete_time;
        public long technician_complete_time;
        public String spec_name;
        public int goods_id;
        public int s_id;
        public String goods_name;
        public String address;
        public String true_name;
        public String phone;
        public String Liability;
        public String warranty;
        public int warranty_time;
        public String price;
        public String vip_price;
        public int c_id;
        public String consigee;
        public String s_name;
        public String picture;
        public String cancel_reason;
        public String cancel_remarks;
        public List<String> cancel_img;
    }
}
