/*
 * Holds a top-level category list response: status, message and entries with an id, name, parent
 * id and relative image path.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import java.util.List;

public class HomeTypeBean {
    /**
     * status : 1
     * msg : 成功
     * data : [{"category_id":63,"category_name":"运动服饰","pid":43,"image":"upload/20210122/7a0919d51e750ce63f8ef502efdcd187.png"},{"category_id":64,"category_name":"通用物品","pid":43,"image":"upload/20210122/9e6eda4f1ad2229fb7431cce4bf25e8a.png"},{"category_id":74,"category_name":"资质证书","pid":43,"image":"upload/20210208/f69ed5c679cd2bf71fa0d1b2f990692c.png"}]
     */

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Builds an entry locally from a name and an image, leaving the ids at 0 and choose false.
         */
        public DataBean(String category_name, String image) {
            this.category_name = category_name;
            this.image = image;
        }

        /**
         * category_id : 63
         * category_name : 运动服饰
         * pid : 43
         * image : upload/20210122/7a0919d51e750ce63f8ef502efdcd187.png
         */

        public int category_id;
        public String category_name;
        public int pid;
        public String image;
        /**
         * choose does not appear in the sample response; it is a local selection flag that stays
         * false until it is set.
         */
        public boolean choose;
    }
}
