package com.lw.commonsdk.contracts.request;

/**
 * Who signs in through another service: its identity (e-mail, WeChat id or the device's UUID)
 * and the name it gives.
 */
public class ThirdUserInfo {
    private String userIdentify;
    private String nickname;

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
