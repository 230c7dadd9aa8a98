package com.valsavex.guangzhongservice.ui.base;

/** A reply whose data is one string. */
public class BaseStringBean {
    public int status;
    public String msg;
    /**
     * data must be a JSON string or number. An object there makes Gson throw, and PrenserterImp
     * passes that exception to failed.
     */
    public String data;
}
