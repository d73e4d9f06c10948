/*
 * Splits a buffer into 736-byte GPS blocks and decodes each block's header and its 12-byte point
 * entries. It keeps only the blocks whose start time lies in BigDataSender's shared window. The
 * window test applies per block, not per point, and points carry no time of their own. Kept blocks
 * are sorted by start time before OnExerGpsDetailCallback gets them, and the progress callback
 * then receives the byte count.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.ifs.OnExerGpsDetailCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExerGpsDetailParser {
    public static void parseExerGpsDetails(byte[] byteArray){
        List<ExerGpsDetail> list = new ArrayList<>();
        int num = byteArray.length / 736;
        for (int i = 0; i < num; i++) {
            int index = i * 736;
            // index is at most the length minus 736, so this test holds for every full block.
            if (index < byteArray.length - 1) {
                ExerGpsDetail exerGpsDetail = new ExerGpsDetail();
                exerGpsDetail.setTime(BytesReader.readInt(byteArray, index, index + 4));
                exerGpsDetail.setBodyVersion(BytesReader.readInt(byteArray, index + 4, index + 8));
                exerGpsDetail.setInterval(BytesReader.readInt(byteArray, index + 8, index + 10));
                exerGpsDetail.setNumber(BytesReader.readInt(byteArray, index + 10, index + 12));
                exerGpsDetail.setType(BytesReader.readInt(byteArray, index + 12, index + 13));

                List<ExerGpsDetail.Detail> details = new ArrayList<>();
                // Each point is 12 bytes from offset 16, but only its first 10 are read. The loop
                // stops at the header count or when those 10 bytes would pass the array end. For
                // example, point 2 of block 0 starts at 16+24=40.
                for (int j = 0; j < exerGpsDetail.getNumber() && index + 16 + j * 12 + 10 <= byteArray.length; j++) {
                    int offset = index + 16 + j * 12;
                    ExerGpsDetail.Detail detail = exerGpsDetail.new Detail();
                    detail.setLatitude(BytesReader.readInt(byteArray, offset, offset + 4));
                    detail.setLongitude(BytesReader.readInt(byteArray, offset + 4, offset + 8));
                    detail.setSpeed(BytesReader.readInt(byteArray, offset + 8, offset + 9));
                    detail.setState(BytesReader.readInt(byteArray, offset + 9, offset + 10));
                    details.add(detail);
                }
                exerGpsDetail.setDetails(details);
                // Points are decoded before this check, so a block outside the window is fully
                // decoded and then dropped.
                if (exerGpsDetail.getTime() < BigDataSender.startTime || exerGpsDetail.getTime() > BigDataSender.endTime) {
                    continue;
                }
                list.add(exerGpsDetail);
            }
        }
        // Orders blocks by start time, earliest first, whatever their order in the buffer.
        Collections.sort(list, new Comparator<ExerGpsDetail>() {
            @Override
            public int compare(ExerGpsDetail t0, ExerGpsDetail t1) {
                return t0.getTime() - t1.getTime();
            }
        });
        OnExerGpsDetailCallback callback = BigDataSender.peekCallback(OnExerGpsDetailCallback.class);
        if(callback!=null){
            callback.success(list);
        }
        OperationCallback callback1 = AnyWear.onBleResultCallback;
        if (callback1!=null){
            callback1.onProgress(byteArray.length);
        }
    }
}
