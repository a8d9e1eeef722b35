/*
 * Holds the signed-in user's record. It is Serializable so ACache can store it whole as an object,
 * and AddressActivity and HelpSaleActivity read it back with getAsObject("userinfo") and cast it.
 * Every field is a primitive or a String, so nothing else has to be serializable.
 */
package com.seltetix.leyou.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int userId;
    private String userName;
    private String userPwd;
    /**
     * HelpSaleActivity proceeds only when status is 1; any other value sends the user to
     * LoginActivity.
     */
    private int status;
    private String nicheng;
    private String userPhoto;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
