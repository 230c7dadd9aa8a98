/*
 * Models a response whose data holds a list named sift of shop entries. Each entry has an id,
 * logo, name, intro, evaluation, address and an is_sift string. Fields are private with camel-case
 * names, and each @SerializedName ties a field to its JSON key so Gson can fill it. Access goes
 * through getters and setters only. status and s_id are boxed Integer, so either stays null when
 * its key is absent.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JingXuanShopBean {

    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        @SerializedName("sift")
        private List<SiftDTO> sift;

        /**
         * This returns null when the response had no sift key, so callers have to check before
         * iterating.
         */
        public List<SiftDTO> getSift() {
            return sift;
        }

        public void setSift(List<SiftDTO> sift) {
            this.sift = sift;
        }

        public static class SiftDTO {
            /**
             * The annotation maps the JSON key s_id to sId; without it Gson would look for a key
             * named sId.
             */
            @SerializedName("s_id")
            private Integer sId;
            @SerializedName("s_logo")
            private String sLogo;
            @SerializedName("s_name")
            private String sName;
            @SerializedName("s_intro")
            private String sIntro;
            @SerializedName("s_evaluate")
            private String sEvaluate;
            @SerializedName("address")
            private String address;
            /**
             * is_sift is kept as a raw string, not parsed into a boolean.
             */
            @SerializedName("is_sift")
            private String isSift;

            /**
             * The getter names capitalise the whole prefix, as in getSId, and callers have to use
             * these exact names.
             */
            public Integer getSId() {
                return sId;
            }

            public void setSId(Integer sId) {
                this.sId = sId;
            }

            public String getSLogo() {
                return sLogo;
            }

            public void setSLogo(String sLogo) {
                this.sLogo = sLogo;
            }

            public String getSIntro() {
                return sIntro;
            }

            public void setSIntro(String sIntro) {
                this.sIntro = sIntro;
            }

            public String getSEvaluate() {
                return sEvaluate;
            }

            public void setSEvaluate(String sEvaluate) {
                this.sEvaluate = sEvaluate;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSName() {
                return sName;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }

            public String getIsSift() {
                return isSift;
            }

            public void setIsSift(String isSift) {
                this.isSift = isSift;
            }
        }
    }
}
