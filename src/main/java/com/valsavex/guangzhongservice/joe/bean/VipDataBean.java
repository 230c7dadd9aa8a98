/*
 * Holds the reply with a getter and setter per field and no logic, so every rule about the values
 * lives in the screens that read them. ListBean holds one good each; unlike
 * TechnicianBean.GoodsBean, its goods_id is a string.
 */
package com.valsavex.guangzhongservice.joe.bean;

import java.util.List;

/**
 * Data of vip/details: the user's VIP state (is_vip non-zero means VIP, vip_time its end in epoch
 * seconds), the page's image, text (HTML) and yearly price, and the goods with VIP prices.
 */
public class VipDataBean {

    private List<ListBean> list;
    private int is_vip;
    /**
     * A string even though it holds seconds, so it must be parsed before comparing with a clock,
     * e.g. "1700000000".
     */
    private String vip_time;
    private String img;
    private String msg;
    /**
     * Text, not a number, so it is shown as sent.
     */
    private String price;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static class ListBean {

        private String goods_id;
        private String picture;
        private String goods_name;
        /**
         * Text like price, shown per good as received.
         */
        private String vip_price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }
    }
}
