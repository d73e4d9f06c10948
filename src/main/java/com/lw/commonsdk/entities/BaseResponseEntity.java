package com.lw.commonsdk.entities;

/**
 * The server's reply: code 200 is success, msg says why not.
 */
public class BaseResponseEntity<T> {
    private int code;
    private String msg;
    private String access_token;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public T getData() {
        return data;
    }
}
