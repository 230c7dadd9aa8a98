/*
 * Pairs a title with a selected flag for one choosable option.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

public class FeatureTypeBean {
    public boolean choose;//是否选中
    public String title;//标题
}
