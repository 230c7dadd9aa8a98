/*
 * Plain holder for one recharge option: its name, its bonus text and whether it is selected, all
 * set at construction.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

public class RechargeDiscountBean {
    public String name;
    public String present;
    public boolean choose;

    public RechargeDiscountBean(String name, String present, boolean choose) {
        this.name = name;
        this.present = present;
        this.choose = choose;
    }
}
