/*
 * Splits a buffer into 60-byte daily report blocks and keeps the blocks whose leading 4-byte time
 * falls inside BigDataSender's shared start/end window. It builds a DaysReport from each kept
 * block's fields. The list keeps buffer order with no sort and goes to the registered
 * OnDaysReportCallback, and the progress callback then gets the full buffer length.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.ifs.OnDaysReportCallback;

import java.util.ArrayList;
import java.util.List;

public class DaysReportParser {
    public static void parseDaysReports(byte[] bytes){
        // Leftover bytes short of 60 are ignored.
        int num = bytes.length / 60;
        List<DaysReport> reports = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            int index = i * 60;
            long sportsTime = BytesReader.readInt(bytes, index, index + 4);
            // Blocks outside the window are skipped before any of their other fields are read.
            if (sportsTime < BigDataSender.startTime || sportsTime > BigDataSender.endTime) {
                continue;
            }
            // Layout per block: four 4-byte values at 4..20, four unsigned single bytes at 20..23,
            // four 2-byte values at 24..32, and two unsigned bytes at 32 and 33. Bytes 34..59 are
            // not read. The & 0xFF turns a signed byte such as -1 into 255.
            DaysReport daysReport = new DaysReport(
                    (int) sportsTime,
                    BytesReader.readInt(bytes, index + 4, index + 8),
                    BytesReader.readInt(bytes, index + 8, index + 12),
                    BytesReader.readInt(bytes, index + 12, index + 16),
                    BytesReader.readInt(bytes, index + 16, index + 20),
                    (int) bytes[index + 20] & 0xFF,
                    (int) bytes[index + 21] & 0xFF,
                    (int) bytes[index + 22] & 0xFF,
                    (int) bytes[index + 23] & 0xFF,
                    BytesReader.readInt(bytes, index + 24, index + 26),
                    BytesReader.readInt(bytes, index + 26, index + 28),
                    BytesReader.readInt(bytes, index + 28, index + 30),
                    BytesReader.readInt(bytes, index + 30, index + 32),
                    (int) bytes[index + 32] & 0xFF,
                    (int) bytes[index + 33] & 0xFF
            );
            reports.add(daysReport);
        }
        OnDaysReportCallback callback = BigDataSender.peekCallback(OnDaysReportCallback.class);
        if(callback!=null){
            callback.success(reports);
        }
        OperationCallback callback1 = AnyWear.onBleResultCallback;
        if (callback1!=null){
            callback1.onProgress(bytes.length);
        }
    }
}
