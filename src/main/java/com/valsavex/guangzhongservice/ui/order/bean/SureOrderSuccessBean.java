/*
 * Response after placing an order, carrying the new order number and id, both as strings.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

public class SureOrderSuccessBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean  {

        public String order_num;
        public String order_id;
    }
}
