package com.valsavex.guangzhongservice.joe.network.bean;

/** The envelope of every JoeService reply: status "1" is success. */
public class BaseResBean<T> {
    /**
     * status is text, so compare it with the string "1", not a number.
     */
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
