/*
 * Holds one option's s_id, s_name and a choose flag; the constructor sets only s_name.
 */
package com.valsavex.guangzhongservice.ui.fenlei.bean;

public class ErJiShaiXuanBean {

    public boolean choose;
    public String s_id;
    public String s_name;

    public ErJiShaiXuanBean(String s_name) {
        this.s_name = s_name;
    }
}
