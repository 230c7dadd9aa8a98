/*
 * Holds a msg/status envelope with a single address object. Its fields match
 * MineAddressBean.DataBean except that coordinates are named latitude and longitude instead of lat
 * and lng, there is no choose flag, and neither class here is Serializable.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class MineDefaultAddressBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public int addr_id;
        public int a_uid;
        public String addr_province;
        public String addr_city;
        public String addr_area;
        public String addr_cont;
        public double latitude;
        public double longitude;
        public String addr_receiver;
        public String addr_phone;
        public String post_no;
        public int is_default;
        public int is_del;
        public int addr_add_time;
    }
}
