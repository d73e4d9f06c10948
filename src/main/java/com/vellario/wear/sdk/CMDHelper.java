/*
 * Builds the byte commands a phone app sends to a watch over BLE and hands them to BleConnector
 * for delivery. There are two kinds of command. Text AT commands come from getATBytes,
 * getATEmptyBytes and getSetATBytes; each ends in a NUL byte and is sent with sendAT on the AT
 * write/notify characteristic pair. Binary commands are 20-byte headers keyed by a four-hex-digit
 * id and closed by a two-byte checksum; they are sent with sendBigData on the big-data pair, which
 * is told whether the bytes exceed the MTU read from BleConfig. The class holds no state beyond
 * its constants, so its methods can be called in any order.
 */
package com.vellario.wear.sdk;

import app.ble.queue.BleConfig;
import app.ble.queue.BleConnector;
import app.ble.queue.BytesReader;
import app.ble.queue.PacketFramer;
import app.wear.callback.CommandCodes;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.UUID;

public class CMDHelper implements CommandCodes {
    /**
     * All characteristic UUIDs below sit under this one service; each write UUID is paired with a
     * notify UUID for replies.
     */
    public static final String SERVICE_UUID = "c2e6ffb0-e966-1000-8000-bef9c223df6a";
    public static final String NOTIFY_UUID_BIG_DATA = "c2e6ffb1-e966-1000-8000-bef9c223df6a";
    public static final String WRITE_UUID_BIG_DATA = "c2e6ffb2-e966-1000-8000-bef9c223df6a";
    public static final String NOTIFY_UUID_AT = "c2e6ffb3-e966-1000-8000-bef9c223df6a";
    public static final String WRITE_UUID_AT = "c2e6ffb4-e966-1000-8000-bef9c223df6a";
    public static final String WRITE_UUID_UNUSED = "c2e6ffb6-e966-1000-8000-bef9c223df6a";

    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor (0x2902), written to turn
     * notifications on for a characteristic.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Query form with a '?' and a trailing NUL, e.g. "GSV" becomes "AT+GSV?\0", which is 8 bytes;
     * trim() drops the NUL from the log text only.
     */
    public static byte[] getATBytes(String cmd) {
        // getBytes() uses the platform default charset, which gives one byte per character for
        // these ASCII commands.
        String strAt = "AT+" + cmd + "?" + (char) 0x00;
        LogUtils.d("添加AT指令： " + strAt.trim());
        return strAt.getBytes();
    }

    /**
     * Bare form with neither ':' nor '?', e.g. "OFF" becomes "AT+OFF\0".
     */
    public static byte[] getATEmptyBytes(String cmd) {
        String strAt = "AT+" + cmd + (char) 0x00;
        LogUtils.d("添加AT指令： " + strAt.trim());
        return strAt.getBytes();
    }

    /*
    AT+AUT:X<Enter>
    说明：蓝牙自动连接同步设置
    参数：X -> 0:无效（默认）；1:有效
    */
    public static byte[] getAUTBytes(boolean enable) {
        return getSetATBytes("AUT", enable ? "1" : "0");
    }

    /**
     * Joins the two times into one array, with the begin time first; each long is narrowed to int,
     * so values outside the int range wrap.
     */
    public static byte[] getBeginEndTime(long begin, long end) {
        byte[] beginTime = BytesReader.toBytes((int) begin);
        byte[] endTime = BytesReader.toBytes((int) end);
        byte[] newByte = new byte[beginTime.length + endTime.length];
        System.arraycopy(beginTime, 0, newByte, 0, beginTime.length);
        System.arraycopy(endTime, 0, newByte, beginTime.length, endTime.length);
        return newByte;
    }

    /**
     * cmdId must be exactly four hex digits: the first two become the code and the last two the
     * sub-code, e.g. "0A01" gives code 10 and sub-code 1. A null or wrong-length id returns an
     * empty array, and non-hex digits throw NumberFormatException.
     */
    public static byte[] getBigDataBytes(String cmdId) {
        if (cmdId != null && cmdId.length() == 4) {
            String cmd = cmdId.substring(0, 2);
            String cmdData = cmdId.substring(2);
            return getCmdHead(Integer.parseInt(cmd, 16),
                    Integer.parseInt(cmdData, 16), 0, null);
        } else {
            return new byte[]{};
        }
    }

    public static byte[] getBigDataBytes(String cmdId, byte[] cmdBytes) {
        if (cmdId != null && cmdId.length() == 4) {
            String cmd = cmdId.substring(0, 2);
            String cmdData = cmdId.substring(2);
            return getCmdHead(Integer.parseInt(cmd, 16),
                    Integer.parseInt(cmdData, 16), 0, cmdBytes);
        } else {
            return new byte[]{};
        }
    }

    /**
     * The begin/end bytes go into the header's detail area, so together they must fit in its eight
     * bytes.
     */
    public static byte[] getBigDataBytesWithTime(String cmdId, long begin, long end) {
        if (cmdId != null && cmdId.length() == 4) {
            String cmd = cmdId.substring(0, 2);
            String cmdData = cmdId.substring(2);
            return getCmdHead(Integer.parseInt(cmd, 16),
                    Integer.parseInt(cmdData, 16), 0, getBeginEndTime(begin, end));
        } else {
            return new byte[]{};
        }
    }

    /*
    AT+CLU:<Enter>
    功能: 放弃GPS定位
    */
    public static byte[] getCLUBytes() {
        return getATEmptyBytes("CLU");
    }

    /*
    AT+CSC:XX<Enter>
    说明：拍照状态设置
    参数：0 -> 反馈照游戏界面; 1 -> 反馈正在拍照; 2 -> 反馈拍照成功; 3 -> 反馈拍照失败状态; 4 -> 反馈拍照完毕状态;
    */
    public static byte[] getCSCBytes(String code) {
        return getSetATBytes("CSC", code);
    }

    /*
    AT+CVS:X<Enter>
    说明：设置用户心率异常信息报警功能是否开启
    参数：X ->0：关闭；1：开启；
    */
    public static byte[] getCVSBytes(boolean enable) {
        return getSetATBytes("CVS", enable ? "1" : "0");
    }

    public static byte[] getCheckOtaBytes(String version) {
        return getSetATBytes("SUM", version);
    }

    /**
     * Fixed 20-byte frame: bytes 0-5 are a constant prefix, 6 is the code, 7 the sub-code, 8-9 the
     * payload length, 10-17 the details, and 18-19 the checksum.
     */
    public static byte[] getCmdHead(int code, int subCode, int dataLength, byte[] details) {
        int headLen = 20;
        byte[] head = new byte[headLen];
        head[0] = -1;
        head[1] = -1;
        head[2] = 66;
        head[3] = 71;
        head[4] = 1;
        head[5] = 0;
        head[6] = (byte) code;
        head[7] = (byte) subCode;
        // Lengths up to 255 put 0 in byte 8 and the length in byte 9. Larger ones are split
        // high/low, e.g. 300 gives 1 and 44; anything above 65535 has its high byte truncated by
        // the cast.
        if (dataLength <= 255) {
            head[8] = (byte) (dataLength & 0);
            head[9] = (byte) dataLength;
        } else {
            head[8] = (byte) (dataLength / 256);
            head[9] = (byte) (dataLength % 256);
        }

        // details must hold at most eight bytes to stay in slots 10-17. A ninth and tenth byte
        // would be overwritten by the checksum, and an eleventh throws
        // ArrayIndexOutOfBoundsException.
        if (details != null && details.length > 0) {
            for (int i = 0; i < details.length; i++) {
                head[10 + i] = details[i];
            }
        }

        // The checksum is taken over the whole array while bytes 18-19 are still zero, so it must
        // run after every other byte is filled in.
        byte[] checksum = BytesReader.checksum(head);
        head[18] = checksum[0];
        head[19] = checksum[1];

        return head;
    }

    /*
    AT+GPS:XX<Enter>
    功能:  导航设置，导航结束发送0xFF恢复状态，送0x00将蓝牙断开。
    */
    public static byte[] getGPSBytes(int sta) {
        return getSetATBytes("GPS", String.valueOf(sta));
    }

    /**
     * Same layout as getCmdHead, but bytes 8 and 9 come out zero for any dataLength.
     */
    public static byte[] getGpsHead(int code, int subCode, int dataLength, byte[] details) {
        int headLen = 20;
        byte[] head = new byte[headLen];
        head[0] = -1;
        head[1] = -1;
        head[2] = 66;
        head[3] = 71;
        head[4] = 1;
        head[5] = 0;
        head[6] = (byte) code;
        head[7] = (byte) subCode;
        head[8] = (byte) (dataLength & 0);
        head[9] = 0;

        // Copies exactly eight bytes, so details must be non-null and at least eight long or
        // arraycopy throws; any extra bytes are ignored.
        System.arraycopy(details, 0, head, 10, 8);

        byte[] checksum = BytesReader.checksum(head);
        head[18] = checksum[0];
        head[19] = checksum[1];

        return head;
    }

    /*
    AT+MCS:XXXX<Enter>
    说明：设置中心同步步数和卡路里数据
    参数：XXXX->步数; XXXX->卡路里数;
    */
    public static byte[] getMCSBytes(String cmd){
        return getSetATBytes("MCS", cmd);
    }

    /*
    MTU:MTU_Size
MTU_Size, 范围: 20 ~ -128
返回:
+MTU:MTU_Size
*/
    public static byte[] getMTUBytes(int MTU_Size){
        return getSetATBytes("MTU", String.valueOf(MTU_Size));
    }

    /*
    AT+MTU?<Enter>
返回:
+MTU:MTU_Size
*/
    public static byte[] getMtu(){
        return getATBytes("MTU");
    }

    /*
    AT+SHM:X<Enter>
    功能: 设置时钟显示样式 0：12小时,1: 24小时
    */
    public static byte[] getSetTimeModelBytes(int sta) {
        return getSetATBytes("SHM", String.valueOf(sta));
    }

    /*
    AT+STZ:X<Enter>
    功能: 设置时区值
    */
    public static byte[] getSetTimezoneBytes(int offset){
        return getSetATBytes("STZ", String.valueOf(offset));
    }

    /*
    AT+SUT:<Enter>
    功能:  设置系统时间
    */
    public static byte[] getSetTimeBytes(long time) {
        return getSetATBytes("SUT", String.valueOf(time));
    }

    /**
     * The header records the payload length but no payload bytes; the payload is framed for the
     * current MTU and appended after the 20 header bytes. cmdBytes must be non-null.
     */
    public static byte[] getSendBigDataBytes(String cmdId, byte[] cmdBytes) {
        if (cmdId != null && cmdId.length() == 4) {
            String cmd = cmdId.substring(0, 2);
            String cmdData = cmdId.substring(2);
            byte[] cmdHead = getCmdHead(Integer.parseInt(cmd, 16),
                    Integer.parseInt(cmdData, 16), cmdBytes.length, null);
            byte[] framedData = PacketFramer.frame(cmdBytes, 2, BleConfig.getMtu());
            byte[] newByte = new byte[cmdHead.length + framedData.length];
            System.arraycopy(cmdHead, 0, newByte, 0, cmdHead.length);
            System.arraycopy(framedData, 0, newByte, cmdHead.length, framedData.length);
            return newByte;
        } else {
            return new byte[]{};
        }
    }

    /*
    AT+GUT:<Enter>
    功能: 读取系统时间
    */
    public static byte[] getReadTimeBytes() {
        return getATBytes("GUT");
    }

    /*
     * AT+JMP:MAC<Enter>
     * 说明：跳转OTA模式，同时进行MAC地址配置
     * 参数：MAC：6字节长度
     * */
    public static byte[] getJMPBytes(String mac) {
        return getSetATBytes("JMP", mac);
    }

    public static byte[] getNoUseTimingBytes() {
        return getATBytes("GAI");
    }

    /*
    AT+OFF:<Enter>
    功能: 关机，关闭蓝牙，立即生效
    */
    public static byte[] getOFFBytes() {
        return getATEmptyBytes("OFF");
    }

    /*
    AT+PCC:XX<Enter>
    说明：来电状态设置
    参数：1-来电状态; 0:通话状态; 3-挂断取消　; 4：接通　; 5：静音 ；6: 静音取消
    */
    public static byte[] getPCCBytes(String number) {
        return getSetATBytes("PCC", number);
    }

    public static byte[] getPhoneSystem(String type) {
        return getSetATBytes("SPS", type);
    }

    /*
    AT+GSV:<Enter>
    功能: 读取手表软件版本
    */
    public static byte[] getReadVersionBytes() {
        return getATBytes("GSV");
    }

    /*
    AT+GBS:<Enter>
    功能: 获取电池容量
    */
    public static byte[] getReadBatteryBytes() {
        return getATBytes("GBS");
    }

    /**
     * Writes to the AT characteristic and listens on its notify partner; bytes must be non-null.
     */
    public static void sendAT(Context context, byte[] bytes) {
        int length = bytes.length;
        BleConfig.getMtu();
        BleConnector.send(context, SERVICE_UUID, WRITE_UUID_AT, SERVICE_UUID, NOTIFY_UUID_AT, bytes, false, true);
    }

    public static void sendBigData(Context context, byte[] bytes) {
        // The flag passed after bytes is true only when the command is longer than the current MTU
        // from BleConfig.
        BleConnector.send(context, SERVICE_UUID, WRITE_UUID_BIG_DATA, SERVICE_UUID,
                NOTIFY_UUID_BIG_DATA, bytes, bytes.length > BleConfig.getMtu(), true);
    }

    /**
     * Passes cmdBytes to getGpsHead, so it needs at least eight bytes and its first eight become
     * the details.
     */
    public static byte[] sendGps(String cmdId, byte[] cmdBytes) {
        if (cmdId != null && cmdId.length() == 4) {
            String cmd = cmdId.substring(0, 2);
            String cmdData = cmdId.substring(2);
            return getGpsHead(Integer.parseInt(cmd, 16),
                    Integer.parseInt(cmdData, 16), cmdBytes.length, cmdBytes);
        } else {
            return new byte[]{};
        }
    }

    /*
        AT+SBT:X<Enter>
        功能: 设置屏幕常亮时间 0：5s  1：10s  2：30s
        */
    public static byte[] getSetScreenKeep(int sta) {
        return getSetATBytes("SBT", String.valueOf(sta));
    }

    public static byte[] getScreenKeep() {
        return getATBytes("GBT");
    }

    /*
    AT+GTZ?<Enter>
    功能: 读取时区值
    */
    public static byte[] getReadTimezoneBytes() {
        return getATBytes("GTZ");
    }

    public static byte[] getCPMBytes(boolean enable) {
        return getSetATBytes("CPM", enable ? "1" : "0");
    }

    /**
     * Disabling still sends the "M," prefix with 0, e.g. true and 30 give "AT+CFD:M,30\0" while
     * false gives "AT+CFD:M,0\0".
     */
    public static byte[] getCFDBytes(boolean enable, int min) {
        return getSetATBytes("CFD", enable ? "M," + min : "M,0");
    }

    public static byte[] getTFDBytes() {
        return getATEmptyBytes("TFD");
    }


    /*
    AT+TFP<Enter>
    说明：查找手机
    */
    public static byte[] getTFPBytes() {
        return getATEmptyBytes("TFP");
    }

    /*
    AT+SLG:X<Enter>
    功能: 设置语言
    */
    public static byte[] getSetLangBytes(int lanInt) {
        return getSetATBytes("SLG", String.valueOf(lanInt));
    }

    /*
    AT+STU:X<Enter>
    功能: 设置表盘
    */
    public static byte[] getSetSTUBytes(String wid) {
        return getSetATBytes("STU", wid);
    }

    /*
    AT+TTP<Enter>
    功能: 设置进入或退出拍照模式  设置返回 拍照
    */
    public static byte[] getSetCameraBytes() {
        return getATEmptyBytes("TTP");
    }

    /*
    AT+TTP:X<Enter>
    功能: 设置进入或退出拍照模式  设置返回 拍照
    */
    public static byte[] getTTPBytes(boolean enable) {
        return getSetATBytes("TTP", enable ? "1" : "0");
    }

    public static byte[] getSetUnitBytes(int unit) {
        return getSetATBytes("SDU", String.valueOf(unit));
    }

    public static byte[] getSetCCSBytes(boolean enable) {
        return getSetATBytes("CCS", enable ? "1" : "0");
    }

    /*
    AT+CWS:X<Enter>
    说明：查找手机配置
    参数：X ->0：关闭；1：开启；
    */
    public static byte[] getSetCWSBytes(boolean enable) {
        return getSetATBytes("CWS", enable ? "1" : "0");
    }

    public static byte[] getDCCBytes() {
        return getATEmptyBytes("DCC");
    }

    public static byte[] getCDCBytes() {
        return getATEmptyBytes("CDC");
    }

    public static byte[] getCLSBytes() {
        return getATEmptyBytes("CLS");
    }

    public static byte[] getOTABytes() {
        return getATEmptyBytes("OTA");
    }

    public static byte[] getRESBytes() {
        return getATEmptyBytes("RES");
    }

    public static byte[] getRSTBytes() {
        return getATEmptyBytes("RST");
    }

    /*
    AT+SFP:X<Enter>
    功能: 设置女生模式生理期数据
    */
    public static byte[] getSetFemalePhysiology(int onOff) {
        return getSetATBytes("SFP", String.valueOf(onOff));
    }

    public static byte[] getSetETMBytes(String model) {
        return getSetATBytes("ETM", model);
    }

    /*
    AT+CHD:X<Enter>
    说明：设置暗码模式开启状态和参数
    参数：X-> 0: 关闭; 1: 开启;
    */
    public static byte[] getSetCHDBytes(boolean enable) {
        return getSetATBytes("CHD", enable ? "1" : "0");
    }

    public static byte[] getReadGPVBytes() {
        return getATBytes("GPV");
    }

    /**
     * Set form: "AT+" + cmd + ":" + content + NUL, e.g. ("AUT", "1") gives "AT+AUT:1\0". A null
     * content is appended as the text "null", and numeric callers pass String.valueOf values, so a
     * negative timezone offset keeps its '-' sign.
     */
    public static byte[] getSetATBytes(String cmd, String content) {
        String strAt = "AT+" + cmd + ":" + content + (char) 0x00;
        LogUtils.d("添加AT指令： " + strAt.trim());
        return strAt.getBytes();
    }


}
