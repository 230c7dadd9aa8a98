package com.valsavex.guangzhongservice.ui.home.bean;

/**
 * Reply of index/start_apply: the "apply to join" picture and the phone number it dials.
 */
public class StartApplyBean {

    /**
     * status : 1
     * msg : 成功
     * data : {"apply_store_thumb":"...","complaints_phone":"..."}
     */

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * apply_store_thumb is the picture's address as the reply gives it.
         */
        private String apply_store_thumb;
        /**
         * complaints_phone stays text, as the number to dial.
         */
        private String complaints_phone;

        public String getApply_store_thumb() {
            return apply_store_thumb;
        }

        public String getComplaints_phone() {
            return complaints_phone;
        }
    }
}
