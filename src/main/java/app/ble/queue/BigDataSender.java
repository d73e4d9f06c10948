/*
 * Sends large payloads through a Handler on the main looper. sendWithTime wraps data, callback and
 * a time range in a TaskBody under a random UUID, and if nothing is running startSending arms a 10
 * s countdown and posts message 3 after 100 ms. Message 3 loads the head task into currentData,
 * startTime and endTime. It sends payloads of 20 bytes or less whole, and longer ones as a 20-byte
 * packet (message 1) followed 50 ms later by the remainder (message 2). completeFirst, or
 * failCurrent (also called by the countdown), removes the head and, while running, restarts the
 * cycle. An empty queue at message 3 resets the flags and notifies OnClearLoop.
 */
package app.ble.queue;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.CMDHelper;
import com.vellario.wear.sdk.bean.TaskBody;
import com.vellario.wear.sdk.ifs.BaseCallback;
import com.vellario.wear.sdk.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class BigDataSender {
	private static LinkedList<String> taskIds = new LinkedList<>();
	private static Map<String, TaskBody> tasks = new HashMap<>();
	public static byte[] currentData;

	private static boolean running = false;
	private static boolean waitAck = false;

	private static boolean pause = false;
	public static long startTime = 0;
	public static long endTime = 0;

	/**
	 * Reused buffer that each message 1 overwrites with the first 20 bytes of currentData.
	 */
	public static byte[] packet = new byte[20];

	private static Handler handler;

	static {
		resetHandler();
	}

	private static void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				//Send a mtu length;
				System.arraycopy(currentData, 0, packet, 0, 20);
				CMDHelper.sendBigData(AnyWear.context, packet);
				handler.sendEmptyMessageDelayed(2, 50);
				break;
			case 2:
				//Send left mtu;
				if (currentData.length > 20) {
					byte[] nextData = new byte[currentData.length - 20];
					System.arraycopy(currentData, 20, nextData, 0, currentData.length - 20);
					CMDHelper.sendBigData(AnyWear.context, nextData);
					if (AnyWear.onBleResultCallback != null) {
						AnyWear.onBleResultCallback.onFailed(nextData.length);
					}
				}
				break;
			case 3:
				// Ends the loop: running, waitAck and pause are reset, so the next sendWithTime
				// starts a new cycle.
				if (BigDataSender.getTaskIds().size() == 0) {
					currentData = null;
					BigDataSender.setRunning(false);
					BigDataSender.setWaitAck(false);
					BigDataSender.setPause(false);

					if (AnyWear.onCommonCallback != null) {
						AnyWear.onCommonCallback.OnClearLoop();
					}
					//如果Loop 消耗完了，则删除LooperChain
					return;
				}

				String taskId = (String) BigDataSender.getTaskIds().getFirst();
				TaskBody task = (TaskBody) BigDataSender.getTasks().get(taskId);
				if (task != null) {
					startTime = task.getStartTime();
					endTime = task.getEndTime();
					currentData = task.getData();
				}

				// Payloads over 20 bytes take the two-step path through messages 1 and 2.
				if (currentData.length > 20) {
					handler.sendEmptyMessage(1);
				} else {
					CMDHelper.sendBigData(AnyWear.context, currentData);
				}
				break;
		}
	}

	/**
	 * One shared countdown. startSending restarts it for each head task, so each task gets 10 s
	 * before onFinish fails it.
	 */
	private static CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			failCurrent("请求大数据超时");
		}
	};

	/**
	 * Same lookup as the AT queue, but the callback is read from the head's TaskBody, and a
	 * missing task yields null.
	 */
	public static <T> T peekCallback(Class<T> type) {
		if (taskIds.isEmpty()) {
			return null;
		}
		String taskId = taskIds.getFirst();
		if (TextUtils.isEmpty(taskId)) {
			return null;
		}
		TaskBody task = tasks.get(taskId);
		if (task == null) {
			return null;
		}
		BaseCallback cb = task.getCallback();
		if (cb != null && type.isInstance(cb)) {
			return type.cast(cb);
		}
		return null;
	}

	public static LinkedList getTaskIds() {
		return taskIds;
	}

	/**
	 * what is ignored. Every call restarts the countdown, sets running and posts message 3 after
	 * 100 ms.
	 */
	public static void startSending(int what) {
		timer.start();
		running = true;
		handler.sendEmptyMessageDelayed(3, 100);
	}

	public synchronized static void failCurrent(String tag) {
		cancelTimeOut();
		if (taskIds.isEmpty()) {
			running = false;
			tasks.clear();
			return;
		}

		String taskId = taskIds.removeFirst();
		TaskBody task = tasks.get(taskId);
		BaseCallback cb = task.getCallback();
		if (cb != null) {
			// The failure text is tag plus the bytes of currentData rendered by ByteConverter.
			cb.failed(tag + ByteConverter.bytesToString(currentData));
			LogUtil.e(tag);
		}
		tasks.remove(taskId);

		LogUtil.d("-----大数据请求失败:----失败原因:----失败指令:" + tag + ByteConverter.bytesToString(currentData));
		// Only a running sender moves on to the next head.
		if (running) {
			startSending(3);
		}

	}

	public static void send(byte[] data, BaseCallback cb) {
		sendWithTime(data, cb, 0, 0);
	}

	/**
	 * Only queues the task. The head goes out at the next message 3, at least 100 ms after
	 * startSending.
	 */
	public synchronized static void sendWithTime(byte[] data, BaseCallback cb, long startTime, long endTime) {
		String taskId = UUID.randomUUID().toString();
		taskIds.add(taskId);

		TaskBody task = new TaskBody();
		task.setCallback(cb);
		task.setData(data);
		task.setStartTime(startTime);
		task.setEndTime(endTime);
		tasks.put(taskId, task);

		//Start sending only when the queue is idle;
		if (!running) {
			startSending(1);
		}

	}


	public static boolean setRunning(boolean b) {
		running = b;
		return running;
	}


	public static Map getTasks() {
		return tasks;
	}

	public static boolean setWaitAck(boolean waitAck) {
		BigDataSender.waitAck = waitAck;
		return BigDataSender.waitAck;
	}

	private static void cancelTimeOut() {
		if (timer != null) {
			timer.cancel();
		}
	}

	public static boolean setPause(boolean pause) {
		BigDataSender.pause = pause;
		return pause;
	}


	/**
	 * 初始化指令发送器
	 */
	public static void reset() {
		taskIds.clear();
		tasks.clear();
		running = false;
		pause = false;
		waitAck = false;

	}


	/**
	 * Call once the head has been acknowledged. It removes the head and, while running, starts the
	 * next. On an empty queue it clears tasks and resets every flag.
	 */
	public static void completeFirst() {
		cancelTimeOut();

		if (taskIds.size() == 0) {
			tasks.clear();
			pause = false;
			waitAck = false;
			running = false;
		} else {
			String taskId = taskIds.removeFirst();
			tasks.remove(taskId);
			if (running) {
				startSending(2);
			}
		}
	}


	private static void resetHandler() {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				BigDataSender.handleMessage(msg);
			}
		};
	}
}
