/*
 * Extends the connection with wristband operations that return RxJava types. Each public method
 * wraps an operation object in executor.execute. Sends use ignoreElements, syncs and queries use
 * singleOrError, and live streams are returned unchanged. Connection and disconnection events are
 * forwarded to the dispatcher. The constants name command ids and, for each command, its key ids.
 */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.WristbandContacts;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.core.command.listener.SyncProgressListener;
import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.packet.PacketData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public abstract class WristbandOperations extends WristbandConnection {

    /**
     * Command ids compared with PacketData.getCmdId; the operations here match only command 5
     * directly.
     */
    public static final byte CMD_1 = 0x1;
    public static final byte CMD_2 = 0x2;
    public static final byte CMD_3 = 0x3;
    public static final byte CMD_4 = 0x4;
    public static final byte CMD_5 = 0x5;
    public static final byte CMD_7 = 0x7;

    /**
     * Key ids are grouped by command, and the same byte appears under several commands, for
     * example 0x20 as CMD3_KEY_32, CMD4_KEY_32 and CMD5_KEY_32. The operations here always test a
     * key together with its command id.
     */
    public static final byte CMD1_KEY_1 = 0x1;
    public static final byte CMD1_KEY_2 = 0x2;

    public static final byte CMD2_KEY_1 = 0x1;
    public static final byte CMD2_KEY_2 = 0x2;
    public static final byte CMD2_KEY_3 = 0x3;
    public static final byte CMD2_KEY_4 = 0x4;

    public static final byte CMD2_KEY_5 = 0x5;
    public static final byte CMD2_KEY_6 = 0x6;

    public static final byte CMD5_KEY_1 = 0x1;
    public static final byte CMD5_KEY_5 = 0x5;
    public static final byte CMD5_KEY_6 = 0x6;
    /**
     * With command 5, these two keys are the sync start and sync end packets that
     * PacketListOperation filters on. MultiPacketOperation also uses 0x07.
     */
    public static final byte CMD5_KEY_7 = 0x7;
    public static final byte CMD5_KEY_8 = 0x8;


    public static final byte CMD7_KEY_1 = 0x1;
    public static final byte CMD7_KEY_2 = 0x2;
    public static final byte CMD7_KEY_3 = 0x3;
    public static final byte CMD7_KEY_4 = 0x4;
    public static final byte CMD7_KEY_5 = 0x5;

    /**
     * The number in each name is the key's decimal value; for example 0x1C is 28.
     */
    public static final byte CMD3_KEY_16 = 0x10;
    public static final byte CMD3_KEY_17 = 0x11;
    public static final byte CMD3_KEY_18 = 0x12;
    public static final byte CMD3_KEY_19 = 0x13;
    public static final byte CMD3_KEY_20 = 0x14;
    public static final byte CMD3_KEY_21 = 0x15;
    public static final byte CMD3_KEY_22 = 0x16;
    public static final byte CMD3_KEY_23 = 0x17;
    public static final byte CMD3_KEY_24 = 0x18;
    public static final byte CMD3_KEY_25 = 0x19;
    public static final byte CMD3_KEY_26 = 0x1A;
    public static final byte CMD3_KEY_27 = 0x1B;
    public static final byte CMD3_KEY_28 = 0x1C;

    public static final byte CMD4_KEY_32 = 0x20;
    public static final byte CMD5_KEY_32 = 0x20;
    public static final byte CMD3_KEY_32 = 0x20;
    public static final byte CMD5_KEY_33 = 0x21;
    public static final byte CMD3_KEY_33 = 0x21;
    public static final byte CMD5_KEY_34 = 0x22;
    public static final byte CMD3_KEY_34 = 0x22;
    public static final byte CMD5_KEY_35 = 0x23;
    public static final byte CMD3_KEY_35 = 0x23;
    /**
     * Command 5 with key 0x24 is the packet HealthyRealTimeOperation parses.
     */
    public static final byte CMD5_KEY_36 = 0x24;
    public static final byte CMD3_KEY_36 = 0x24;
    public static final byte CMD3_KEY_37 = 0x25;
    public static final byte CMD3_KEY_38 = 0x26;
    public static final byte CMD3_KEY_39 = 0x27;
    public static final byte CMD3_KEY_40 = 0x28;
    public static final byte CMD3_KEY_41 = 0x29;
    public static final byte CMD3_KEY_42 = 0x2A;
    public static final byte CMD3_KEY_43 = 0x2B;
    public static final byte CMD3_KEY_44 = 0x2C;
    public static final byte CMD3_KEY_45 = 0x2D;
    public static final byte CMD3_KEY_46 = 0x2E;
    public static final byte CMD3_KEY_47 = 0x2F;
    public static final byte CMD3_KEY_48 = 0x30;
    /**
     * Command 5 with key 0x30 carries the data packets collected by PacketListOperation.
     */
    public static final byte CMD5_KEY_48 = 0x30;

    public static final byte CMD5_KEY_49 = 0x31;
    public static final byte CMD5_KEY_50 = 0x32;
    public static final byte CMD5_KEY_51 = 0x33;
    /**
     * The numbering has gaps; for example no constant exists for 52 (0x34), 62 or 63.
     */
    public static final byte CMD3_KEY_53 = 0x35;
    public static final byte CMD3_KEY_54 = 0x36;
    public static final byte CMD3_KEY_55 = 0x37;
    public static final byte CMD3_KEY_56 = 0x38;
    public static final byte CMD3_KEY_57 = 0x39;
    public static final byte CMD3_KEY_58 = 0x3A;
    public static final byte CMD3_KEY_59 = 0x3B;
    public static final byte CMD3_KEY_60 = 0x3C;
    public static final byte CMD3_KEY_61 = 0x3D;
    public static final byte CMD3_KEY_64 = 0x40;
    public static final byte CMD3_KEY_65 = 0x41;
    public static final byte CMD5_KEY_65 = 0x41;
    public static final byte CMD3_KEY_66 = 0x42;
    public static final byte CMD5_KEY_66 = 0x42;
    public static final byte CMD3_KEY_67 = 0x43;
    public static final byte CMD5_KEY_67 = 0x43;
    public static final byte CMD3_KEY_68 = 0x44;
    public static final byte CMD3_KEY_70 = 0x46;
    public static final byte CMD3_KEY_71 = 0x47;
    public static final byte CMD3_KEY_72 = 0x48;
    public static final byte CMD3_KEY_73 = 0x49;
    public static final byte CMD3_KEY_74 = 0x4A;
    public static final byte CMD3_KEY_75 = 0x4B;
    public static final byte CMD3_KEY_76 = 0x4C;
    public static final byte CMD3_KEY_77 = 0x4D;
    public static final byte CMD3_KEY_78 = 0x4E;
    public static final byte CMD3_KEY_80 = 0x50;
    public static final byte CMD3_KEY_81 = 0x51;
    public static final byte CMD3_KEY_82 = 0x52;
    public static final byte CMD3_KEY_83 = 0x53;
    public static final byte CMD3_KEY_84 = 0x54;
    public static final byte CMD3_KEY_85 = 0x55;
    public static final byte CMD3_KEY_86 = 0x56;
    public static final byte CMD3_KEY_87 = 0x57;
    public static final byte CMD3_KEY_88 = 0x58;
    public static final byte CMD3_KEY_89 = 0x59;
    public static final byte CMD3_KEY_90 = 0x5A;
    public static final byte CMD3_KEY_91 = 0x5B;
    public static final byte CMD3_KEY_92 = 0x5C;
    public static final byte CMD3_KEY_93 = 0x5D;
    public static final byte CMD3_KEY_94 = 0x5E;
    public static final byte CMD3_KEY_95 = 0x5F;
    public static final byte CMD3_KEY_96 = 0x60;
    public static final byte CMD3_KEY_97 = 0x61;
    public static final byte CMD3_KEY_98 = 0x62;
    public static final byte CMD3_KEY_99 = 0x63;
    public static final byte CMD3_KEY_100 = 0x64;
    public static final byte CMD3_KEY_101 = 0x65;
    public static final byte CMD3_KEY_102 = 0x66;
    public static final byte CMD3_KEY_103 = 0x67;
    public static final byte CMD3_KEY_104 = 0x68;
    public static final byte CMD3_KEY_105 = 0x69;
    public static final byte CMD3_KEY_106 = 0x6A;
    public static final byte CMD3_KEY_107 = 0x6B;
    public static final byte CMD3_KEY_108 = 0x6C;
    public static final byte CMD3_KEY_109 = 0x6D;
    public static final byte CMD3_KEY_110 = 0x6E;
    public static final byte CMD3_KEY_112 = 0x70;
    public static final byte CMD3_KEY_113 = 0x71;
    public static final byte CMD3_KEY_114 = 0x72;
    public static final byte CMD3_KEY_115 = 0x73;
    public static final byte CMD3_KEY_116 = 0x74;
    public static final byte CMD3_KEY_117 = 0x75;
    public static final byte CMD3_KEY_118 = 0x76;
    public static final byte CMD3_KEY_119 = 0x77;
    public static final byte CMD3_KEY_120 = 0x78;
    public static final byte CMD3_KEY_121 = 0x79;
    public static final byte CMD3_KEY_122 = 0x7A;
    public static final byte CMD3_KEY_123 = 0x7B;
    /**
     * Command 4 keys run from 0x11 to 0x16, with 0x20 declared above.
     */
    public static final byte CMD4_KEY_17 = 0x11;
    public static final byte CMD4_KEY_18 = 0x12;
    public static final byte CMD4_KEY_19 = 0x13;
    public static final byte CMD4_KEY_20 = 0x14;
    public static final byte CMD4_KEY_21 = 0x15;
    public static final byte CMD4_KEY_22 = 0x16;

    /**
     * One dispatcher per instance; every operation method below runs through it.
     */
    private RequestDispatcher executor = new DefaultDispatcher();

    protected WristbandOperations() {
    }

    @Override
    protected void onConnectionStateChanged(ConnectionState connectionState) {
        // The base class handles the state first. Only CONNECTED, with the connected address, and
        // DISCONNECTED reach the dispatcher; other states are handled by the base class alone.
        super.onConnectionStateChanged(connectionState);
        if (connectionState == ConnectionState.CONNECTED) {
            executor.onConnected(getConnectedAddress());
        } else if (connectionState == ConnectionState.DISCONNECTED) {
            executor.onDisconnected();
        }
    }

    public RequestDispatcher getExecutor() {
        return executor;
    }

    public Completable sendPacket(PacketData packetData) {
        // ignoreElements drops any emitted item and keeps only completion or error.
        return executor.execute(new SendPacketOperation(this, packetData))
                .ignoreElements();
    }

    public Completable sendPackets(List<PacketData> packetDatas) {
        return executor.execute(new SendPacketsOperation(this, packetDatas))
                .ignoreElements();
    }

    /**
     * Returns the stream as is; it ends only when the operation ends or the caller disposes it.
     */
    public Observable<int[]> observeIntData() {
        return executor.execute(new IntDataOperation(this));
    }

    public Observable<byte[]> observeRawData() {
        return executor.execute(new RawDataOperation(this));
    }

    /**
     * duration becomes the number of minutes the stream lasts, and config decides which optional
     * fields are parsed.
     */
    public Observable<HealthyDataResult> observeHealthyData(int flag, int duration, WristbandVersion config) {
        return executor.execute(new HealthyRealTimeOperation(this, flag, duration, config));
    }

    public Single<List<byte[]>> requestPacketList(byte keyId, SyncProgressListener callback) {
        // singleOrError errors if the operation completes without an item or emits more than one;
        // PacketListOperation emits the list once and then completes.
        return executor.execute(new PacketListOperation(this, keyId, callback)).singleOrError();
    }

    public Single<List<byte[]>> requestAllPackets(SyncProgressListener callback) {
        // MultiPacketOperation likewise emits the collected list once and completes, or fails.
        return executor.execute(new MultiPacketOperation(this, callback)).singleOrError();
    }

    public Single<PacketData> sendPacketAndAwait(PacketData data, PacketData await) {
        // singleOrError requires exactly one emitted PacketData from the operation.
        return executor.execute(new SendAndAwaitOperation(this, data, await)).singleOrError();
    }

    public Single<List<WristbandContacts>> queryContacts() {
        return executor.execute(new ContactsOperation(this)).singleOrError();
    }
}
