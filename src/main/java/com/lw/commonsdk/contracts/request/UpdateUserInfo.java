package com.lw.commonsdk.contracts.request;

/**
 * The profile sent to the server: birthday in seconds, height in cm, weight in the user's unit.
 */
public class UpdateUserInfo {
    private final String avatar;
    private final long birthday;
    private final String nickname;
    private final int sex;
    private final int height;
    private final double weight;

    public UpdateUserInfo(String avatar, long birthday, String nickname, int sex, int height, double weight) {
        this.avatar = avatar;
        this.birthday = birthday;
        this.nickname = nickname;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
    }
}
