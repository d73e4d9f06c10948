/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.bean.WristbandContacts;
import com.garmetor.wristband2.core.command.CommandFactory;
import com.garmetor.wristband2.core.connection.WristbandConnection;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;

/** Reads the watch's contacts (command 5, key 0x40): each record "name\0number\0". */
public class ContactsOperation extends ObservableOperation<List<WristbandContacts>> {

    public ContactsOperation(WristbandConnection operations) {
        super(operations);
    }

    @Override
    protected void execute(ObservableEmitter<List<WristbandContacts>> emitter, OperationSession session) throws Throwable {
        ResultObserver<com.garmetor.wristband2.packet.PacketData, List<WristbandContacts>> observer =
                new ResultObserver<com.garmetor.wristband2.packet.PacketData, List<WristbandContacts>>(emitter, session) {
                    @Override
                    public void onNext(com.garmetor.wristband2.packet.PacketData packet) {
                        String[] parts = new String(packet.getKeyData(), StandardCharsets.UTF_8).split("\0");
                        List<WristbandContacts> contacts = new ArrayList<>();
                        for (int i = 0; i + 1 < parts.length; i += 2) {
                            contacts.add(new WristbandContacts(parts[i], parts[i + 1]));
                        }
                        emitter.onNext(contacts);
                        onComplete();
                    }
                };
        operations.observePacketData().filter(p -> p.getCmdId() == 5 && p.getKeyId() == 0x40).take(1).subscribe(observer);
        operations.sendCommand(CommandFactory.createSyncRequest((byte) 0x40), session);
    }
}
