/*
 * Holds a store-comment response whose data is a flat list of comments. Each comment has a single
 * ChildrenBean rather than a list, and its create_time is an int while the child's is a long.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

import java.util.List;

public class UserStoreCommentBean {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int user_id;
        public int star;
        public String user_name;
        public String user_avat;
        public String goods_name;
        public String content;
        public String user_addr;
        public int create_time;
        public ChildrenBean children;
        public List<String> img_url;

        public static class ChildrenBean {

            public int id;
            public long create_time;
            public String img_url;
            public String content;
        }
    }
}
