/*
 * Groups command codes as interface constants, which Java makes implicitly public, static and
 * final, so any class can use them by name or implement the interface to use them unqualified.
 * Each value is three uppercase letters except header0101, and no two constants share a value.
 */
package app.wear.callback;

/**
 * 命令代码集合
 */
public interface CommandCodes {
    String ota = "OTA";
    String csc = "CSC";
    String aut = "AUT";
    String clu = "CLU";
    String cls = "CLS";
    String jmp = "JMP";
    String mcs = "MCS";
    String mtv = "MTV";
    String mtu = "MTU";
    String sps = "SPS";
    String gai = "GAI";
    String gps = "GPS";
    String sum = "SUM";
    String fss = "FSS";
    String pcc = "PCC";
    String dcc = "DCC";
    String etm = "ETM";

    String setTimeUnit = "STU";

    /**
     * The only value that is not three letters: it equals PacketCodes.packet0101 with an H
     * appended.
     */
    String header0101 = "0101H";
    String getBatteryStatus = "GBS";
    String getSoftwareVersion = "GSV";
    String getProtocolVersion = "GPV";
    String getUserTime = "GUT";
    String getTimeZone = "GTZ";
    String cdc = "CDC";
    String setUserTime = "SUT";
    String setTimeZone = "STZ";

    String setBluetooth = "SBT";
    String getBluetooth = "GBT";
    String setHeartMonitor = "SHM";

    String setLanguage = "SLG";
    String setDeviceUnit = "SDU";
    String setFindPhone = "SFP";
    String vibrationSwitch = "CVS";
    String controlWristScreen = "CWS";
    String controlPhoneMusic = "CPM";
    String cfd = "CFD";
    String ccs = "CCS";
    String chd = "CHD";
    String ttp = "TTP";
    String tfd = "TFD";
    String tfp = "TFP";
    String rst = "RST";
    String res = "RES";
    String off = "OFF";
}
