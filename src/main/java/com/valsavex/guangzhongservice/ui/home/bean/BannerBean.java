/*
 * Holds a banner list response: a status code, a message and a list of entries. Each entry has
 * ids, an image path, a weight and a parame string, matching the JSON sample in the doc comment.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import java.util.List;

public class BannerBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"id":6,"title":null,"pid":0,"store_id":9,"region_id":0,"image":"upload/20210113/143b6f64d2aeb2e5ce41ed3f146a5ff2.png","weigh":99,"parame":"9"},{"id":5,"title":null,"pid":0,"store_id":5,"region_id":0,"image":"upload/20210113/143b6f64d2aeb2e5ce41ed3f146a5ff2.png","weigh":99,"parame":"5"}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    /**
     * One banner entry; title can be null, as it is in the sample.
     */
    public static class DataBean {
        /**
         * id : 6
         * title : null
         * pid : 0
         * store_id : 9
         * region_id : 0
         * image : upload/20210113/143b6f64d2aeb2e5ce41ed3f146a5ff2.png
         * weigh : 99
         * parame : 9
         */

        public int id;
        public String title;
        public int pid;
        public int store_id;
        public int region_id;
        /**
         * The sample holds a relative upload path here, not a full address.
         */
        public String image;
        public int weigh;
        public String parame;
    }
}
