/*
 * One selectable cancel-reason row: reason text, id and a chosen flag.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

public class OrderCancelBean {


    public String cancleString;
    public boolean choose;
    public String cancleId;
}
