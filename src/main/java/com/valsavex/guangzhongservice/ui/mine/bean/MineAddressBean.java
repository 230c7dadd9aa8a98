/*
 * Holds a msg/status envelope with a list of address entries; both levels are Serializable, so the
 * whole response or a single entry can be put into an Intent or Bundle.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MineAddressBean implements Serializable {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int addr_id;
        public int a_uid;
        public String addr_province;
        public String addr_city;
        public String addr_area;
        public String addr_cont;
        public double lat;
        public double lng;
        public String addr_receiver;
        public String addr_phone;
        public String post_no;
        public int is_default;
        public int is_del;
        public int addr_add_time;
        /**
         * Starts false unless assigned; the single-address bean has no such flag.
         */
        public boolean choose;
    }
}
