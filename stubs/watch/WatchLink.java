/*
 * Stand-in for the part that the SDKs of the ZH, CoolHot and CRP watch makers (sdk types 3, 4, 6)
 * share here: their link to the watch (a device, held in Watch). Only what the app calls.
 */
package watch;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public interface WatchLink {

    /** The watch at the other end of this link. */
    Watch watch();

    /** Where the watch's reports go: "connected", "battery", "version", "languages", "press". */
    default void setOnReport(BiConsumer<String, Object> reports) {
        watch().setReports(reports);
    }

    /** A setting or command goes to the watch, which keeps it. */
    default void write(String setting, Object... values) {
        watch().write(setting, values);
    }

    default void requestBattery() {
        watch().report("battery", watch().getBattery());
    }

    default void requestVersion() {
        watch().report("version", new String[]{watch().getModel(), watch().getVersion()});
    }

    default void requestLanguages() {
        watch().report("languages", watch().getLanguages());
    }

    /** The records of a kind that the watch holds (see Watch.addRecord). */
    default List<long[]> readRecords(String kind) {
        return watch().records(kind);
    }

    /** True when the watch answers that it is reset. */
    default boolean restoreFactory() {
        return watch().restoreFactory();
    }

    /** A firmware or face file: progress in percent taken, then whether the watch took it. */
    default void sendFile(byte[] file, IntConsumer progress, Consumer<Boolean> done) {
        done.accept(watch().take(file, progress));
    }
}
