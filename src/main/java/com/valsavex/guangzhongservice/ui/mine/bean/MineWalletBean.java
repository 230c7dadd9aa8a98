/*
 * Holds a msg/status envelope whose data carries only user_account as a double.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class MineWalletBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public double user_account;
    }
}
