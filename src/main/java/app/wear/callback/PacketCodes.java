/*
 * Lists packet codes as four-character string constants, each named after its own value, with an
 * Alt suffix on the two that repeat a value already listed. Being compile-time constants, they are
 * copied into the code that uses them when it is built, so a changed value reaches a caller only
 * once that caller is rebuilt.
 */
package app.wear.callback;

/**
 * 包代码集合
 */
public interface PacketCodes {

    String packet0209 = "0209";
    String packet0210 = "0210";
    String packet0300 = "0300";
    String packet0301 = "0301";
    String packet0302 = "0302";
    String packet0303 = "0303";
    String packet0304 = "0304";
    String packet0305 = "0305";
    /**
     * Holds the same string as packet0305, so a received "0305" cannot be told apart as one or the
     * other, and a single switch cannot use both as case labels.
     */
    String packet0305Alt = "0305";
    String packet0306 = "0306";
    String packet0307 = "0307";
    String packet0308 = "0308";
    String packet0309 = "0309";
    String packet0310 = "0310";
    String packet030A = "030A";

    String packet0401 = "0401";
    String packet0402 = "0402";
    String packet0405 = "0405";
    String packet0406 = "0406";

    String packet0403 = "0403";
    String packet0404 = "0404";
    /**
     * Holds the same string as packet0405, so equals() treats the two as one code and a single
     * switch cannot list both as labels.
     */
    String packet0405Alt = "0405";

    String packet0101 = "0101";
    String packet0102 = "0102";
    String packet0103 = "0103";
    String packet0110 = "0110";
    String packet0111 = "0111";
    String packet0112 = "0112";
    String packet0113 = "0113";
    String packet0116 = "0116";
    String packet0117 = "0117";

    String packet0114 = "0114";
    String packet0115 = "0115";

    String packet0180 = "0180";
    String packet0181 = "0181";
    String packet0182 = "0182";
    String packet0183 = "0183";
    String packet0184 = "0184";
    String packet0185 = "0185";

    String packet0200 = "0200";
    String packet0201 = "0201";
    String packet0202 = "0202";
    String packet0203 = "0203";
    String packet0204 = "0204";
    String packet0205 = "0205";
    String packet0206 = "0206";
    String packet0207 = "0207";
    String packet0208 = "0208";
}
