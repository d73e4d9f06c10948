package com.lw.commonsdk.event;

/**
 * The code that WeChat returned for a sign-in.
 */
public class WeChatOAuthCallbackEvent {
    private String code;

    public WeChatOAuthCallbackEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
