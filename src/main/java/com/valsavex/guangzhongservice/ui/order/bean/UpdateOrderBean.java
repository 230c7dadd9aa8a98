/*
 * Response whose data is a list of per-store cart groups, reusing ShopCarBean.DataBean.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

import java.util.List;

public class UpdateOrderBean {


    public int status;
    public String msg;
    public List<ShopCarBean.DataBean> data;

}
