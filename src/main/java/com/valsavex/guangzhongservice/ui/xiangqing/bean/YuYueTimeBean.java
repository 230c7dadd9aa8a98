package com.valsavex.guangzhongservice.ui.xiangqing.bean;

/**
 * A time slot; unavailable and choose both start false until set.
 */
public class YuYueTimeBean {

    public String time;
    public boolean unavailable;
    public boolean choose;

    public YuYueTimeBean(String time) {
        this.time = time;
    }
}
