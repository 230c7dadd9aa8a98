/*
 * Holds a msg/status envelope whose data carries the address, site logo, site name, app_url and
 * cs_email strings.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class MineAboutUsBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public String address;
        public String site_logo;
        public String site_name;
        public String app_url;
        public String cs_email;
    }
}
