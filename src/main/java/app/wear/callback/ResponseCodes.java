/*
 * Lists reply codes as four-character string constants, each beginning with 8 and named after its
 * value. Two entries need care when matching: one repeats a value, and one is written in
 * lowercase.
 */
package app.wear.callback;

/**
 * 响应代码聚类
 */
public interface ResponseCodes {
    String reply8185 = "8185";
    String reply8201 = "8201";
    String reply8202 = "8202";
    String reply8210 = "8210";
    String reply8203 = "8203";
    String reply8204 = "8204";
    String reply8205 = "8205";
    String reply8206 = "8206";
    String reply8207 = "8207";
    String reply8208 = "8208";
    String reply8209 = "8209";
    /**
     * Same string as reply8210, so a single switch cannot use both as case labels.
     */
    String reply8210Alt = "8210";
    String reply82F0 = "82F0";

    String reply8401 = "8401";
    String reply8402 = "8402";
    String reply8405 = "8405";
    String reply8406 = "8406";
    String reply8404 = "8404";
    /**
     * Its value is lowercase, unlike the name and every other code here, so a case-sensitive
     * equals against "830A" returns false.
     */
    String reply830A = "830a";

    String reply8101 = "8101";
    String reply8102 = "8102";
    String reply8110 = "8110";
    String reply8114 = "8114";
    String reply8115 = "8115";
    String reply8180 = "8180";
    String reply8200 = "8200";

    String reply8300 = "8300";
    String reply8301 = "8301";
    String reply8303 = "8303";
    String reply8304 = "8304";
    String reply8305 = "8305";
    String reply8306 = "8306";
    String reply8307 = "8307";
    String reply8308 = "8308";
    String reply8309 = "8309";
    String reply8310 = "8310";

    String reply8111 = "8111";
    String reply8112 = "8112";
    String reply8117 = "8117";
    String reply8116 = "8116";
    String reply8113 = "8113";
    String reply8181 = "8181";
    String reply8182 = "8182";
    String reply8183 = "8183";
    String reply8184 = "8184";
    String reply8403 = "8403";
}
