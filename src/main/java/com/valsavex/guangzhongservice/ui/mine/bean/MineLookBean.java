/*
 * Holds one goods entry; the constructor fills goods_name, picture, price and unit, while the
 * remaining fields stay null or 0 until assigned.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class MineLookBean {

    public String goods_name, picture, price, unit,introduction;
    public String is_comment_rate;
    public String s_name;
    public int goods_id,admin_id,volume;

    public MineLookBean(String goods_name, String picture, String price, String unit) {
        this.goods_name = goods_name;
        this.picture = picture;
        this.price = price;
        this.unit = unit;
    }
}
