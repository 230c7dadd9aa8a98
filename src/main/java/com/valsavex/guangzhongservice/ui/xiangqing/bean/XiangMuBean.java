/*
 * Groups selectable specifications under a name; XiangMuDialog scans the choose flags to find the
 * pick.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

import java.util.List;

public class XiangMuBean {

    public int sid;
    public String name;
    public List<XiangMuType> xiangMuType;

    public static class XiangMuType {
        public String spec_name;
        public int spec_id;
        public double price;
        public boolean choose;
    }
}
