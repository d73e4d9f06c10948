/*
 * One getter-only class shared by both replies. Fields a given reply lacks stay null, or 0 for
 * errcode. Nothing in the class sets them, so an instance made with new has only those defaults.
 */
package com.lw.commonsdk.entities;

/**
 * WeChat's sign-in replies (token, then the user's details).
 */
public class WeChatLoginEntity {
    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int errcode;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getErrcode() {
        return errcode;
    }
}
