/*
 * Pairs a title set at construction with a choose flag that starts false.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class MineCollarTypeBean {

    public String title;
    public boolean choose;

    public MineCollarTypeBean(String title){
        this.title = title;
    }
}
