/*
 * Holds five string fields of a returned account with getters only. Nothing in the class sets
 * them, so an instance made with new returns null from every getter.
 */
package com.lw.commonsdk.entities;

/**
 * The account that a login, register or token refresh returns.
 */
public class UserInfoEntity {
    private String userId;
    private String token;
    private String username;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
