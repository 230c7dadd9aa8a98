/*
 * Holds one reply as private fields behind getters and setters: a status code, a message and one
 * page of records, each with a type and an amount. No field has a default, so getData returns null
 * until setData runs, and an empty page is an empty list only if the reply supplies one.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.util.List;

/**
 * Reply of personal/my_log: one page of the wallet's records. type is "购物" or "充值", acco_num
 * the signed amount as text.
 */
public class RechargeDetailBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        /**
         * Kept as a String, so anyone who sums, compares or shows the amount must parse it and
         * handle its sign.
         */
        private String acco_num;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAcco_num() {
            return acco_num;
        }

        public void setAcco_num(String acco_num) {
            this.acco_num = acco_num;
        }
    }
}
