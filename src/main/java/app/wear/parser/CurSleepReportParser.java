package app.wear.parser;

import app.ble.queue.BytesReader;
import com.vellario.wear.sdk.bean.CurSleepReport;
import com.vellario.wear.sdk.ifs.OnCurSleepReportCallback;
import app.ble.queue.BigDataSender;

public class CurSleepReportParser {
    /**
     * Reads one fixed-layout report from offset 0. Bytes up to index 28 are read, so the buffer
     * must hold at least 29 bytes. Times take 4 bytes, durations 2, and the SpO2/heart-rate
     * extremes and validity flag 1 byte each.
     */
    public static void parseCurSleepReport(byte[] bytes){
        int num = bytes.length / 32;
        CurSleepReport curSleepReport = new CurSleepReport();
        curSleepReport.setUtcTime(BytesReader.readInt(bytes,0,4));
        curSleepReport.setBodyVersion(BytesReader.readInt(bytes,4,8));
        curSleepReport.setStartSleepTime(BytesReader.readInt(bytes,8,12));
        curSleepReport.setEndSleepTime(BytesReader.readInt(bytes,12,16));
        curSleepReport.setTotalSleepTime(BytesReader.readInt(bytes,16,18));
        curSleepReport.setSleepWeekUp(BytesReader.readInt(bytes,18,20));
        curSleepReport.setSleepShallowly(BytesReader.readInt(bytes,20,22));
        curSleepReport.setSleepDeep(BytesReader.readInt(bytes,22,24));
        curSleepReport.setSleepMaxSpo(BytesReader.readInt(bytes,24,25));
        curSleepReport.setMinSleepSpo(BytesReader.readInt(bytes,25,26));
        curSleepReport.setMaxSleepHr(BytesReader.readInt(bytes,26,27));
        curSleepReport.setMinSleepHr(BytesReader.readInt(bytes,27,28));
        curSleepReport.setIsValidReport(BytesReader.readInt(bytes,28,29));
        OnCurSleepReportCallback callback = BigDataSender.peekCallback(OnCurSleepReportCallback.class);
        if(callback!=null){
            callback.success(curSleepReport);
        }
    }
}
