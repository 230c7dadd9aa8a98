/*
 * Holds the msg/status envelope for the user summary: the user record, counts for collect_service,
 * collect_store, coupon_count and cart_count, and the users_track list. Every nested class is
 * Serializable because Java serialization of a MineBean reaches each non-transient field, and a
 * non-serializable member would make writing it fail; the runtime list behind users_track has to
 * be serializable too.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MineBean implements Serializable {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean implements Serializable {

        public UserBean user;
        public int collect_service;
        public int collect_store;
        public int coupon_count;
        public List<UsersTrackBean> users_track;
        public int cart_count;

        public static class UserBean implements Serializable{

            public int user_id;
            public String user_avat;
            public String user_name;
            public String user_mobile;
            public int is_vip;
            public double user_account;
            public String user_addr;
            public String user_birth;
        }

        public static class UsersTrackBean implements Serializable{

            public int goods_id;
            public int admin_id;
            public String goods_name;
            public String price;
            public String unit;
            public String picture;
            public int track_add_time;
        }
    }
}
