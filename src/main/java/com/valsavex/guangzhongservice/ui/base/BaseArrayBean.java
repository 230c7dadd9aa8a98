package com.valsavex.guangzhongservice.ui.base;

import java.util.List;

/** A reply whose data is a list. */
public class BaseArrayBean {
    public int status;
    public String msg;
    /**
     * A raw List: Gson fills it with maps for JSON objects, not typed beans.
     */
    public List data;

    public static class DataBean {
    }
}
