/*
 * Describes one entry of a multi-type chat list. The constructor's item type selects one of nine
 * kinds: text, image, gift or voice from self or others, plus a time divider. getItemType returns
 * that type so a multi-item adapter can choose the row layout. All other fields are optional
 * payloads set through setters, and which ones matter depends on the kind.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ChatBean implements MultiItemEntity, Serializable {
    // 别人发的文字消息
    public static final int OTHERS_TEXT = 1;
    // 别人发的原始图片
    public static final int OTHERS_IMAGE = 2;
    // 自己发的文字消息
    public static final int MINE_TEXT = 3;
    // 自己发的原始图片
    public static final int MINE_IMAGE = 4;
    // 时间
    public static final int DATE_TIME = 5;
    //别人发的礼物
    public static final int OTHERS_GIFT = 6;
    //自己发的礼物
    public static final int MINE_GIFT = 7;
    //自己发的语音
    public static final int MINE_VOICE = 8;
    //别人发的语音
    public static final int OTHERS_VOICE = 9;
    /**
     * The type is fixed at construction and has no setter, so changing an entry's kind means
     * creating a new ChatBean.
     */
    private int itemType;


    private String duration;//语音时长

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    private String voiceUrl;//播放语音的网址
    private String giveNum;//购买礼物的数量

    public String getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(String giveNum) {
        this.giveNum = giveNum;
    }

    public String getHighImageUrl() {
        return highImageUrl;
    }

    public void setHighImageUrl(String highImageUrl) {
        this.highImageUrl = highImageUrl;
    }

    private String highImageUrl;//点击显示的高清大图

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    private String userPhoto;//用户头像
    private String textMessage;//文本消息
    private String imageUrl;//聊天图片的小图

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    /**
     * Only the type is set here; every payload field stays null until its setter is called.
     */
    public ChatBean(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }


}
