/*
 * Pairs a tab's display name with a type string, both set by the constructor.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

public class HomeTabBean {
    public String tabName;
    public String tabType;

    public HomeTabBean(String tabName, String tabType) {
        this.tabName = tabName;
        this.tabType = tabType;
    }
}
