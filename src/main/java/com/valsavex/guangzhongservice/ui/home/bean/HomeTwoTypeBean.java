/*
 * Holds a sub-category list response: status, message and entries with an id, name, parent id and
 * image path. As the sample shows, the image path can be empty.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import java.util.List;

public class HomeTwoTypeBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"category_id":65,"category_name":"体院运动服","pid":63,"image":""},{"category_id":66,"category_name":"体院运动服","pid":63,"image":""},{"category_id":67,"category_name":"体院运动服","pid":63,"image":""},{"category_id":68,"category_name":"体院运动服","pid":63,"image":""},{"category_id":69,"category_name":"体育运动服","pid":63,"image":""}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Builds an entry locally from a name and an image; category_id and pid stay 0.
         */
        public DataBean(String category_name, String image) {
            this.category_name = category_name;
            this.image = image;
        }

        /**
         * category_id : 65
         * category_name : 体院运动服
         * pid : 63
         * image :
         */

        public int category_id;
        public String category_name;
        public int pid;
        public String image;
    }
}
