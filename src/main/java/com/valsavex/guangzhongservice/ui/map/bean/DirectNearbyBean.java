package com.valsavex.guangzhongservice.ui.map.bean;

import java.util.List;

/**
 * Reply of direct/nearby: the technicians of one label around a point.
 */
public class DirectNearbyBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"id":1,"lat":34.75,"lng":113.62,"headPortrait":"","true_name":"","remarks":"","sex":0,
     * "star":5,"distance":"1.2","evaluate":12,"commentCount":12,"getOrderNum":30}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        /**
         * Plain degrees (sample 34.75, 113.62), ready to build a LatLng.
         */
        public double lat;
        public double lng;
        public String headPortrait;
        public String true_name;
        public String remarks;
        /** 0 = man, otherwise woman (as in UserShopThreeAdapter). */
        public int sex;
        public int star;
        /** Distance in kilometres, as text. */
        public String distance;
        public int evaluate;
        public int commentCount;
        public int getOrderNum;
    }
}
