package com.valsavex.guangzhongservice.ui.map.bean;

import java.util.List;

/**
 * Reply of direct/labels: the labels that become the tabs of the direct-booking screen.
 */
public class DirectLabelsBean {

    /**
     * status : 1
     * msg : 成功
     * data : [{"id":1,"name":"保洁"}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id identifies the label; name is the text on its tab.
         */
        public int id;
        public String name;
    }
}
