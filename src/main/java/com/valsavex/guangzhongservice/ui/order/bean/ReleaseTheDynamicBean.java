/*
 * Holds one entry with an addImage flag and a photo URL, both private behind getters and setters.
 * addImage defaults to false and photoUrl to null.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

public class ReleaseTheDynamicBean {
    private boolean addImage;
    private String photoUrl;

    public boolean isAddImage() {
        return addImage;
    }

    public void setAddImage(boolean addImage) {
        this.addImage = addImage;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
