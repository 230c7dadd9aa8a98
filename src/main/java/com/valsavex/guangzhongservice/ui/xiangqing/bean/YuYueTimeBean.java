package com.valsavex.guangzhongservice.ui.xiangqing.bean;

/**
 * A time slot; enabled and choose both start false until set.
 */
public class YuYueTimeBean {

    public String time;
    public boolean enabled;
    public boolean choose;

    public YuYueTimeBean(String time) {
        this.time = time;
    }
}
