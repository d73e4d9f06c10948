/*
 * Carries a time int and two strings, phoneNumber and name, each kept beside its own length int.
 */
package com.vellario.wear.sdk.bean;

public class CallData {
    private int time;
    /**
     * phoneLength and nameLength are set on their own and never computed from the strings here, so
     * a caller that changes phoneNumber or name must update the matching length itself.
     */
    private int phoneLength;
    private int nameLength;
    private String phoneNumber;
    private String name;

    public String getName() {
        return name;
    }

    public int getNameLength() {
        return nameLength;
    }

    public int getPhoneLength() {
        return phoneLength;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public void setPhoneLength(int phoneLength) {
        this.phoneLength = phoneLength;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
