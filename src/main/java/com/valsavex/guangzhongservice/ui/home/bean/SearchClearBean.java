package com.valsavex.guangzhongservice.ui.home.bean;

/**
 * Reply of clearing the search history on the server; only its message is shown.
 */
public class SearchClearBean {

    /**
     * With no SerializedName, the reply's keys must match these field names.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
