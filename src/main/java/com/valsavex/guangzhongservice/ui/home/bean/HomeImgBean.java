package com.valsavex.guangzhongservice.ui.home.bean;

/**
 * Gson model for the three home images; each path is relative, as in the sample.
 */
public class HomeImgBean {

    /**
     * status : 1
     * data : {"img1":"upload/image/art.png","img2":"upload/image/pet.png","img3":"upload/image/weekend.png"}
     * msg : 成功
     */

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * img1 : upload/image/art.png
         * img2 : upload/image/pet.png
         * img3 : upload/image/weekend.png
         */

        public String img1;
        public String img2;
        public String img3;
    }
}
