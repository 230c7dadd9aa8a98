package com.valsavex.guangzhongservice.ui.xiangqing.bean;

/**
 * A technician entry with an id, display name and avatar url.
 */
public class ShopJiShiBean {
        /**
         *    id                  int(11)             N           Y       key             [PRI]          Y
         true_name           varchar(100)        Y           N                       NULL           Y
         head_portrait       varchar(255)        Y           N                       NULL           Y
         * */
        public int id;
        public String true_name;
        public String head_portrait;
}
