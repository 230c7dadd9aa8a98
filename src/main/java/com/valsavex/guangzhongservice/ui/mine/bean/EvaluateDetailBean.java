/*
 * Holds the msg/status envelope for one evaluation, with its goods, price, user and star fields in
 * DataBean and an optional reply in ReplyBean. ReplyBean repeats most of the evaluation fields and
 * adds s_id, s_name and s_logo, so the two nested types share field names while sitting at
 * different levels of the response.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import java.util.List;

public class EvaluateDetailBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public int id;
        public int store_id;
        public int goods_id;
        public String content;
        public int type;
        public long create_time;
        public int user_id;
        public int order_detail_id;
        public String order_id;
        public int status;
        public int star;
        public int technician_id;
        public String remark;
        public int is_callback;
        public int callback_id;
        public String description;
        public String goods_name;
        public String price;
        public String is_comment_rate;
        public String user_avat;
        public String user_name;
        public ReplyBean reply;
        public String picture;
        public List<String> img_url;

        public static class ReplyBean {

            public int id;
            public int store_id;
            public int goods_id;
            public String content;
            public int type;
            public long create_time;
            public int user_id;
            public int order_detail_id;
            public String order_id;
            public int star;
            public int technician_id;
            public String remark;
            public int is_callback;
            public int callback_id;
            public int s_id;
            public String s_name;
            public String s_logo;
            /**
             * Unlike DataBean, where img_url is a List of strings and picture a single string, the
             * reply carries img_url as one String.
             */
            public String img_url;
        }
    }
}
