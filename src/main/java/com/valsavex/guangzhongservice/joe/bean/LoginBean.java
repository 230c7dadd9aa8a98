/*
 * Holds the three values with getters and setters and no logic; user_id is an int, while the token
 * and phone stay text.
 */
package com.valsavex.guangzhongservice.joe.bean;

/**
 * Data of login/apiLogin: the session token, the user's id and phone.
 */
public class LoginBean {

    private String token;
    private int user_id;
    private String phone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
