/*
 * Serializes AT commands to the wearable so that only one is outstanding at a time. enqueue stores
 * the bytes and optional callback under a random UUID, and when nothing is in flight it calls
 * sendData. sendData sends the head after a 100 ms delay on its own Timer and arms a 6 s timeout.
 * The head leaves the queue through dropFirst, which removes it quietly, or failFirst, which
 * reports it and also runs on timeout. Both cancel the timeout and call sendData for the next
 * entry. isRunning and the static timer together mark a command as in flight.
 */
package app.ble.queue;

import android.text.TextUtils;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.CMDHelper;
import com.vellario.wear.sdk.ifs.BaseCallback;
import com.vellario.wear.sdk.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * FIFO of AT commands in which only the head is in flight. taskIds sets the order, and tasks and
 * commandData are keyed by the same id, so removals must touch all three.
 */
public class AtCommandQueue {
	private static LinkedList<String> taskIds = new LinkedList<>();
	private static Map<String, BaseCallback> tasks = new HashMap<>();
	private static Map<String, byte[]> commandData = new HashMap<>();
	private static boolean isRunning = false;
	private static Timer timer;

	/**
	 * Lets a response handler fetch the in-flight command's callback typed as needed. Returns null
	 * when the queue is empty, the head has no callback, or the callback is of another type.
	 */
	public static <T> T peekCallback(Class<T> type) {
		if (taskIds.isEmpty()) {
			return null;
		}
		String taskId = taskIds.getFirst();
		if (TextUtils.isEmpty(taskId)) {
			return null;
		}
		BaseCallback cb = tasks.get(taskId);
		if (cb != null && type.isInstance(cb)) {
			return type.cast(cb);
		}
		return null;
	}

	public synchronized static void dropFirst() {
		cancelTimeOut();
		// An empty queue still clears both maps, so no orphaned entries remain, and sendData is
		// not called.
		if (taskIds.isEmpty()) {
			tasks.clear();
			commandData.clear();
			return;
		}
		String taskId = taskIds.removeFirst();
		tasks.remove(taskId);
		commandData.remove(taskId);
		sendData();
	}

	public synchronized static void failFirst(String tag) {
		cancelTimeOut();
		if (taskIds.isEmpty()) {
			tasks.clear();
			commandData.clear();
			return;
		}
		String taskId = taskIds.removeFirst();
		BaseCallback cb = tasks.get(taskId);
		if (cb != null) {
			// The failure text is tag followed by the command bytes decoded as a String with the
			// platform charset.
			cb.failed(tag + new String(commandData.get(taskId)));
			LogUtil.e(tag);
		}
		tasks.remove(taskId);
		commandData.remove(taskId);
		sendData();
	}

	public synchronized static void enqueue(byte[] data, BaseCallback cb) {
		String taskId = UUID.randomUUID().toString();
		taskIds.add(taskId);
		if (cb != null) {
			tasks.put(taskId, cb);
		}
		commandData.put(taskId, data);
		// While a command is in flight the new id just waits behind the head, and only an idle
		// queue sends straight away.
		if (isRunning && timer != null) {
			return;
		}
		sendData();
	}

	private static void cancelTimeOut() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private static void sendData() {
		if (taskIds.isEmpty()) {
			isRunning = false;
			return;
		}
		isRunning = true;
		String taskId = taskIds.getFirst();
		final byte[] data = commandData.get(taskId);
		// Without a context or data the head stays queued with isRunning true and no timeout
		// armed, so the next enqueue sees timer null and tries the head again.
		if (AnyWear.context == null || data == null) {
			return;
		}
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				CMDHelper.sendAT(AnyWear.context, data);
				// one send per Timer: its thread ends here
				timer.cancel();
			}
		}, 100);
		// Replaces any earlier timeout. After 6 s failFirst drops the head and moves on to the
		// next command.
		cancelTimeOut();
		AtCommandQueue.timer = new Timer();
		AtCommandQueue.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				failFirst("AT指令请求超时" + new String(data));
			}
		}, 6 * 1000);
	}

	/**
	 * isRunning is left as it is, but timer becomes null, so the next enqueue still sends.
	 */
	public static void clear() {
		cancelTimeOut();
		tasks.clear();
		commandData.clear();
		taskIds.clear();
	}
}
