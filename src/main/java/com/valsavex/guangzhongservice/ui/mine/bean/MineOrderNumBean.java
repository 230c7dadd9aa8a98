/*
 * Maps a status, msg and data response with Gson, whose DataDTO holds five order counts keyed
 * wait_for, wait_for_techer_of, Inservice, evaluate and after_Serveice, each reached through a
 * getter and setter. All fields are boxed Integers, so a key absent from the JSON leaves null
 * rather than 0, and a caller that unboxes one must check for null first.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

public class MineOrderNumBean {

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

        @SerializedName("wait_for")
        private Integer waitFor;
        @SerializedName("wait_for_techer_of")
        private Integer waitForTecherOf;
        @SerializedName("Inservice")
        private Integer Inservice;
        @SerializedName("evaluate")
        private Integer evaluate;
        @SerializedName("after_Serveice")
        private Integer afterServeice;

        public Integer getWaitFor() {
            return waitFor;
        }

        public void setWaitFor(Integer waitFor) {
            this.waitFor = waitFor;
        }

        public Integer getWaitForTecherOf() {
            return waitForTecherOf;
        }

        public void setWaitForTecherOf(Integer waitForTecherOf) {
            this.waitForTecherOf = waitForTecherOf;
        }

        public Integer getInservice() {
            return Inservice;
        }

        public void setInservice(Integer Inservice) {
            this.Inservice = Inservice;
        }

        public Integer getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(Integer evaluate) {
            this.evaluate = evaluate;
        }

        public Integer getAfterServeice() {
            return afterServeice;
        }

        public void setAfterServeice(Integer afterServeice) {
            this.afterServeice = afterServeice;
        }
    }
}
