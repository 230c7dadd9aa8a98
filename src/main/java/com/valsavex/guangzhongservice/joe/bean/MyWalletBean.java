/*
 * Holds the user_account field that the wallet reply's data is parsed into.
 */
package com.valsavex.guangzhongservice.joe.bean;

public class MyWalletBean {

    private String user_account;

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }
}
