/*
 * Response envelope with a status code and a message; data is left untyped as a wildcard list.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.util.List;

public class CanelOrderBean {

    public int status;
    public String msg;
    public List<?> data;
}
