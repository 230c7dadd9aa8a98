/*
 * Keeps one record row's name, time and type strings with an image resource id, all set by the
 * constructor.
 */
package com.valsavex.guangzhongservice.ui.mine.bean;

public class FriendRecordBean {

    public String name,time,type;//用户名，时间，（消费、邀请好友）
    public int heartResId;  //头像

    public FriendRecordBean(String name,String time,String type,int heartResId){
        this.name = name;
        this.time = time;
        this.type = type;
        this.heartResId = heartResId;
    }

}
