/*
 * Holds a response whose data carries a single integer is_examine, 3 in the sample.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

public class VerifyStateBean {



    /**
     * status : 1
     * msg : 成功
     * data : {"is_examine":3}
     */

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * is_examine : 3
         */

        public int is_examine;
    }
}
