/*
 * Holds the store-search reply with read-only getters: a status code, a message and the list of
 * matching goods, each carrying id, name, picture, price, unit, volume and a type code.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import java.util.List;

/**
 * Reply of store/store_search: the goods of one store that match the search word.
 */
public class SearchStoreBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"goods_id":1,"goods_name":"","picture":"","price":"","unit":"","volume":0,"is_type":"2"}]
     */

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list object itself, not a copy, so a caller that changes it changes the bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goods_id;
        private String goods_name;
        private String picture;
        private String price;
        private String unit;
        private int volume;
        /**
         * Unlike the other fields, is_type is public and has no getter, so callers read it
         * directly.
         */
        public String is_type;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getVolume() {
            return volume;
        }
    }
}
