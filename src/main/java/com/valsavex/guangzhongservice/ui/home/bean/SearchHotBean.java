package com.valsavex.guangzhongservice.ui.home.bean;

import java.util.List;

/**
 * Reply of index/get_hot_search: the hot search words shown as labels.
 */
public class SearchHotBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"value":"保洁"}]
     */

    private int status;
    /**
     * Without SerializedName the field names are the reply's keys. A missing status reads as 0
     * because it is an int.
     */
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Must stay named value to match the key of each entry.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }
}
