/*
 * Holds a msg/status envelope with a list of EvaluateData rows, each Serializable so it can travel
 * as an Intent extra, and each a BaseRecyclerViewAdapterHelper MultiItemEntity so one adapter can
 * pick a layout per row.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MineEvaluateBean implements Serializable {

    public String msg;
    public int status;
    public List<EvaluateData> data;

    public static class EvaluateData implements MultiItemEntity, Serializable {
        public int id;
        public String order_no;
        public String s_id;
        public int order_id;
        public String s_name;
        public int goods_id;
        public String goods_name;
        public String spec_name;
        public String order_all_price;
        public String order_pay_price;
        public String order_remark;
        public String order_status;
        public int order_num;
        public String picture;
        public String create_time;
        public String order_create_time;
        public String make_appointment_time;
        public int star;
        public String content;

        public static final int OTHERS_WAIT=1;
        public static final int OTHERS_AlREADY=2;
        /**
         * Returned by getItemType; nothing here assigns it, so it stays 0 until a caller sets
         * OTHERS_WAIT (1) or OTHERS_AlREADY (2).
         */
        public int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
