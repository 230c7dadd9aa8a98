/*
 * Holds a two-level category list: each DataBean carries a cate_id, a name, a choose flag and a
 * nested list of ErJiBean entries, each with its own id, name, image and erJiChoose flag.
 */
package com.valsavex.guangzhongservice.ui.fenlei.bean;

import java.util.List;

public class ClassifyBean {

    public List<DataBean> data;

    public static class DataBean {

        public int cate_id;
        public String cate_name;
        /**
         * Set by the constructor; more than one entry can hold true, since nothing here clears the
         * others.
         */
        public boolean choose;
        public List<ErJiBean> list;

        public DataBean(String cate_name, boolean choose) {
            this.cate_name = cate_name;
            this.choose = choose;
        }

        public static class ErJiBean {

            public int category_id;
            public String category_name;
            public String image;
            public boolean erJiChoose;

            public ErJiBean(String category_name) {
                this.category_name = category_name;
            }

            public ErJiBean(int category_id, String category_name,String image,boolean erJiChoose) {
                this.category_id = category_id;
                this.category_name = category_name;
                this.image = image;
                this.erJiChoose = erJiChoose;
            }

        }

    }
}
