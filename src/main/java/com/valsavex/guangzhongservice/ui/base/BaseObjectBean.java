package com.valsavex.guangzhongservice.ui.base;

/** A reply whose data is not read. */
public class BaseObjectBean {
    /**
     * Gson ignores other JSON fields, such as data.
     */
    public int status;
    public String msg;
}
