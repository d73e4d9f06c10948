/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.utils.BytesUtil;

import io.reactivex.ObservableEmitter;

/** The watch's numeric reports (command 4): each key's data as 32-bit values. */
public class IntDataOperation extends ObservableOperation<int[]> {

    public IntDataOperation(WristbandConnection operations) {
        super(operations);
    }

    @Override
    protected void execute(ObservableEmitter<int[]> emitter, OperationSession session) {
        session.finish();
        emitter.setDisposable(operations.observePacketData().filter(p -> p.getCmdId() == 4).subscribe(p -> {
            int[] values = new int[p.getKeyData().length / 4];
            for (int i = 0; i < values.length; i++) {
                values[i] = BytesUtil.bytes2Int(p.getKeyData(), i * 4, 4, true);
            }
            emitter.onNext(values);
        }, emitter::tryOnError));
    }
}
