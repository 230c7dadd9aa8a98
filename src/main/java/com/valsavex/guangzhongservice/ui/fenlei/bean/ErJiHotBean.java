/*
 * Mirrors a response of status, msg and a data list whose entries hold a category id, name, image
 * and an erJiChoose flag that starts false.
 */
package com.valsavex.guangzhongservice.ui.fenlei.bean;

import java.util.List;

public class ErJiHotBean {

    /**
     * status : 200
     * msg : success
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * category_id : 8
         * category_name : 手机数码
         */

        public int category_id;
        public String image;
        public String category_name;

        public boolean erJiChoose;
    }
}
