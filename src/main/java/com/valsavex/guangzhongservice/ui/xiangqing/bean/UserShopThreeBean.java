/*
 * Holds a technician-list response whose data is a list of profiles, each with a name, portrait,
 * sex code, city, brief, and order and evaluation counts.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

import java.util.List;

public class UserShopThreeBean {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String true_name;
        public String head_portrait;
        public int sex;
        public String city;
        public String self_brief;
        public int got_sucess_order_num;
        public int evaluate_count;
        public String evaluate;
    }
}
