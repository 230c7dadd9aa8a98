/*
 * Pairs a display name with an API code; choose starts false.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

public class YuYueDayBean {
    public String name;
    //接口用到的
    public String code;
    public boolean choose;

    public YuYueDayBean(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
