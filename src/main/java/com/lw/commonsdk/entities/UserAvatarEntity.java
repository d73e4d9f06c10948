package com.lw.commonsdk.entities;

/**
 * The stored avatar's address.
 */
public class UserAvatarEntity {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
