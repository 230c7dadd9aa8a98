package com.valsavex.guangzhongservice.ui.home.homebanner;

/**
 * One slot of the looping home banner: the picture shown in it.
 */
public class ColorInfo {

    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
