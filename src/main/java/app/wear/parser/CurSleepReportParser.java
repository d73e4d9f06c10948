/*
 * Decodes one fixed-layout sleep report from the start of the buffer and passes it to the
 * registered OnCurSleepReportCallback, if there is one. It expects at least 29 bytes and applies
 * no time-window filter.
 */
package app.wear.parser;

import app.ble.queue.BytesReader;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.ifs.OnCurSleepReportCallback;
import app.ble.queue.BigDataSender;

public class CurSleepReportParser {
    public static void parseCurSleepReport(byte[] bytes){
        int num = bytes.length / 32;
        SleepReport curSleepReport = new SleepReport();
        curSleepReport.setTime(BytesReader.readInt(bytes,0,4));
        curSleepReport.setBodyVersion(BytesReader.readInt(bytes,4,8));
        curSleepReport.setStartTime(BytesReader.readInt(bytes,8,12));
        curSleepReport.setEndTime(BytesReader.readInt(bytes,12,16));
        // Four 2-byte totals follow the four 4-byte header fields, at offsets 16, 18, 20 and 22.
        curSleepReport.setTotalTime(BytesReader.readInt(bytes,16,18));
        curSleepReport.setTotalSoberTime(BytesReader.readInt(bytes,18,20));
        curSleepReport.setTotalLightTime(BytesReader.readInt(bytes,20,22));
        curSleepReport.setTotalDeepTime(BytesReader.readInt(bytes,22,24));
        curSleepReport.setMaxBloodOxygen(BytesReader.readInt(bytes,24,25));
        curSleepReport.setMinBloodOxygen(BytesReader.readInt(bytes,25,26));
        curSleepReport.setMaxHR(BytesReader.readInt(bytes,26,27));
        curSleepReport.setMinHR(BytesReader.readInt(bytes,27,28));
        // Only a byte value of exactly 1 counts as effective; any other value gives false.
        curSleepReport.setEffectivity(BytesReader.readInt(bytes,28,29) == 1);
        OnCurSleepReportCallback callback = BigDataSender.peekCallback(OnCurSleepReportCallback.class);
        if(callback!=null){
            callback.success(curSleepReport);
        }
    }
}
