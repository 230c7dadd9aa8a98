package com.valsavex.guangzhongservice.ui.login.bean;

/**
 * Reply of login/get_agreement: one rule or agreement as HTML.
 */
public class WebBean {

    /**
     * status : 1
     * msg : 成功
     * data : {"content":"<p>...</p>"}
     */

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * HTML text, shown through Html.fromHtml in WebActivity.
         */
        public String content;
    }
}
