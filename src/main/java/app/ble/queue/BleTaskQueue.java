/*
 * Sends BLE reads and writes one at a time through a BleSender. enqueue appends a BleTaskMessage
 * and, when not busy, sendNext removes the head, passes it to sendWrite or sendRead, stamps
 * lastSentTime and starts a watchdog Timer. The watchdog ticks every ackTimeout ms. Once at least
 * 2 s have passed since lastSentTime it calls onWatchdog, which sends the next message or lets the
 * queue go idle. markSent refreshes the stamp so that ongoing activity postpones that step.
 */
package app.ble.queue;

import com.vellario.wear.sdk.bean.BleTaskMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BleTaskQueue {
	private boolean busy;
	private Timer timer;
	private TimerTask timerTask;
	private BleSender sender;
	private List<BleTaskMessage> messages = new ArrayList<>();
	/**
	 * Boxed. The watchdog reads it only after sendNext has set it.
	 */
	private Long lastSentTime;

	public BleTaskQueue(BleSender sender) {
		this.sender = sender;
		busy = false;
	}

	public static Long getLastSentTime(BleTaskQueue queue) {
		return queue.lastSentTime;
	}


	/**
	 * Each call removes and sends the oldest message. enqueue calls it only while nothing is in
	 * flight; after that onWatchdog sends the next one.
	 */
	private synchronized void sendNext() {
		if (messages == null || messages.isEmpty()) {
			cancelWatchdog();
			return;
		}

		busy = true;
		BleTaskMessage m = messages.get(0);
		messages.remove(0);
		if (m.isWrite()) {
			// sendWrite takes the notify pair before the write pair, in the order the interface
			// declares.
			sender.sendWrite(m.getNotifyServiceUUID(), m.getNotifyCharacteristicUUID(), m.getWriteServiceUUID(), m.getWriteCharacteristicUUID(), m.getContent(), m.isSegmentation());
		} else {
			// Reads address the write service and characteristic.
			sender.sendRead(m.getWriteServiceUUID(), m.getWriteCharacteristicUUID());
		}

		lastSentTime = System.currentTimeMillis();
		startWatchdog();
	}

	private void startWatchdog() {
		cancelWatchdog();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				long delta = System.currentTimeMillis() - getLastSentTime(BleTaskQueue.this);
				// With the default 2000 ms period the first check comes 2 s after the send. A
				// markSent at 1.5 s makes that check see 0.5 s, and the 4 s tick then sees 2.5 s
				// and proceeds.
				if (delta < 2 * 1000) {
					return;
				}
				onWatchdog();
			}
		};
		timer.schedule(timerTask, BleConfig.getAckTimeout(), BleConfig.getAckTimeout());
	}

	private void cancelWatchdog() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = null;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}

	/**
	 * Also stops the watchdog, so nothing more is sent until the next enqueue.
	 */
	public void clear() {
		cancelWatchdog();
		messages.clear();
		busy = false;
	}

	public synchronized void enqueue(final String writeServiceUUID, final String writeCharacteristicUUID, final String notifyServiceUUID, final String notifyCharacteristicUUID, final boolean write, final byte[] msg, final boolean segmentation, final boolean state) {
		BleTaskMessage message = new BleTaskMessage();
		message.setWriteServiceUUID(writeServiceUUID);
		message.setWriteCharacteristicUUID(writeCharacteristicUUID);
		message.setNotifyServiceUUID(notifyServiceUUID);
		message.setNotifyCharacteristicUUID(notifyCharacteristicUUID);
		message.setWrite(write);
		message.setContent(msg);
		message.setSegmentation(segmentation);

		messages.add(message);
		if (!busy) {
			sendNext();
		}
	}

	/**
	 * Runs on the watchdog thread and may also be called from outside to advance the queue early.
	 * It clears busy, stops the watchdog and sends the next message if any.
	 */
	public synchronized void onWatchdog() {
		busy = false;
		cancelWatchdog();
		if (messages.isEmpty()) {
			return;
		}

		busy = true;
		sendNext();
	}

	/**
	 * Moves the reference point the watchdog measures its 2 s from.
	 */
	public void markSent() {
		lastSentTime = System.currentTimeMillis();
	}

	/**
	 * Carries out the actual BLE operations, while the queue decides only their order and timing.
	 */
	public interface BleSender {
		void sendWrite(String notifyServiceUUID, String notifyCharacteristicUUID, String writeServiceUUID, String writeCharacteristicUUID, byte[] data, boolean segmentation);

		void sendRead(String writeServiceUUID, String writeCharacteristicUUID);
	}
}
