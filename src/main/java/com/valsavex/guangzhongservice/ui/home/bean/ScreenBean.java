/*
 * Holds a filtered goods list response whose entries carry goods data, a seller name, an is_type
 * string, and coupon and promotion lists, as in the sample. It reuses the Coupon and promotion
 * classes nested in SearchBean's GoodsBean, so a change there affects both responses. Unlike
 * GoodsBean, goods_id, admin_id and volume are ints here, and entries have no itemType.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import java.util.List;

public class ScreenBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"goods_id":64,"goods_name":"24666","price":"44.00","unit":"周","admin_id":9,"introduction":"","picture":"upload/20210107/78a939c5abe91dee03926f3f28e40daf.jpg","volume":0,"category_id":1,"is_comment_rate":"0","coupon":[],"promotion":[],"is_type":"0","s_name":"1"},{"goods_id":54,"goods_name":"211111","price":"11.00","unit":"个","admin_id":9,"introduction":"111","picture":"upload/20210220/df8de1b44aa1ede912928dbda58f5b2c.png","volume":0,"category_id":1,"is_comment_rate":"0","coupon":[],"promotion":[],"is_type":"8","s_name":"ce666666666666666666666666666666666666666666666666666666"},{"goods_id":53,"goods_name":"ceshing","price":"2.00","unit":"月","admin_id":22,"introduction":"ceshi","picture":"upload/20210203/0f04a14180abc8e7ecb59d78044f934c.png","volume":2,"category_id":2,"is_comment_rate":"100","coupon":[],"promotion":[],"is_type":"8","s_name":"商家修改名称"}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * goods_id : 64
         * goods_name : 24666
         * price : 44.00
         * unit : 周
         * admin_id : 9
         * introduction :
         * picture : upload/20210107/78a939c5abe91dee03926f3f28e40daf.jpg
         * volume : 0
         * category_id : 1
         * is_comment_rate : 0
         * coupon : []
         * promotion : []
         * is_type : 0
         * s_name : 1
         */

        public int goods_id;
        public String goods_name;
        public String price;
        public String unit;
        public int admin_id;
        public String introduction;
        public String picture;
        public int volume;
        public int category_id;
        public String is_comment_rate;
        /**
         * The sample shows the values "0" and "8"; SearchResultAdapter gives "1" special handling
         * for GoodsBean.
         */
        public String is_type;
        public String s_name;
        /**
         * Both lists are empty in the sample; each element carries a coupon id, use limit and
         * price.
         */
        public List<SearchBean.DataBean.GoodsBean.promotion> promotion;
        public List<SearchBean.DataBean.GoodsBean.Coupon> coupon;
    }
}
