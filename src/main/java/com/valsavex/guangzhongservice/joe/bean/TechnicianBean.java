/*
 * Holds a read-only reply: there are getters but no setters, so values come only from parsing. The
 * reviews reuse the comment type of ShopDetailBean, and the goods use the nested GoodsBean. The
 * block below shows the reply's shape.
 */
package com.valsavex.guangzhongservice.joe.bean;

import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopDetailBean;

import java.util.List;

/**
 * The data of store/technician_detail: a technician, the store he works for, his goods and the
 * reviews of him.
 */
public class TechnicianBean {

    /**
     * fid : 3
     * s_name : 店铺名
     * true_name : 张师傅
     * head_portrait : a.jpg
     * self_brief : 简介
     * lat : 34.75
     * lng : 113.62
     * count : 0
     * comment : [{"id":1,"user_id":1,"content":"","star":5,"create_time":1700000000,"user_name":"","user_avat":""}]
     * goods : [{"goods_id":1,"goods_name":"","introduction":"","picture":"","price":"","unit":"","volume":0}]
     */

    private int fid;
    private String s_name;
    private String true_name;
    private String head_portrait;
    private String self_brief;
    /**
     * Latitude and longitude in degrees, e.g. 34.75 and 113.62 in the sample above.
     */
    private double lat;
    private double lng;
    /**
     * Unlike the other fields, count is public and has no getter, so it is read directly.
     */
    public int count;
    /**
     * The elements use ShopDetailBean's comment type, so changing that type changes how these
     * reviews are read.
     */
    private List<ShopDetailBean.DataBean.CommentBean> comment;
    private List<GoodsBean> goods;

    public int getFid() {
        return fid;
    }

    public String getS_name() {
        return s_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getSelf_brief() {
        return self_brief;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<ShopDetailBean.DataBean.CommentBean> getComment() {
        return comment;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One item the technician offers; ZhiYueAdapter shows it as one row.
     */
    public static class GoodsBean {
        private int goods_id;
        private String goods_name;
        private String introduction;
        private String picture;
        /**
         * The price is text and is shown as received, not used in arithmetic.
         */
        private String price;
        private String unit;
        /**
         * The number sold, shown after the 已售 label by ZhiYueAdapter.
         */
        private int volume;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getVolume() {
            return volume;
        }
    }
}
