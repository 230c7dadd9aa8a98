/*
 * Response holding a list of complaint options, each with an id, display text and a choose flag
 * marking the selected entry.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.util.List;

public class OrderComplaintBean {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String value;
        public boolean choose;
    }
}
