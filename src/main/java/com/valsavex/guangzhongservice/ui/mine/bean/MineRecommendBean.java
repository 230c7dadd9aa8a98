/*
 * Pairs a name string with an int img value, both set at construction.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class MineRecommendBean {

    public String name;
    public int img;

    public MineRecommendBean(String name, int img){
        this.name = name;
        this.img = img;
    }
}
