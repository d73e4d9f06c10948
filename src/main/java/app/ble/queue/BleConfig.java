/*
 * Process-wide BLE settings kept in static fields with plain getters and setters, so a change is
 * seen by every reader at once. Timings are in milliseconds where the code uses them as such. Most
 * setters store any value unchanged, and only the tag and scan timeout setters reject input.
 * BleTaskQueue reads the ack timeout as its watchdog period.
 */
package app.ble.queue;

import com.vellario.wear.sdk.util.LogUtil;

public class BleConfig {
	//基础配置
	private static String tag = "WalleBle ";
	private static int scanInterval = 1000;
	private static int pollInterval = 1000;
	private static int scanTimeout = 15000;
	private static int connectTimeout = 8000;
	/**
	 * Defaults to 20, the same chunk size BigDataSender hard-codes. setMtu also logs the new
	 * value.
	 */
	private static int mtu = 20;
	/**
	 * Only stored and read here: nothing in this class changes it except setFailureCount.
	 */
	private static int failureCount = 0;
	private static int maxRetries = 3;
	private static int retryInterval = 15;
	/**
	 * BleTaskQueue uses this as both the delay and the period of its watchdog timer.
	 */
	private static int ackTimeout = 2 * 1000;
	private static int responseTimeout = 30 * 1000;

	private static boolean verbose;
	private static boolean strictMode;

	public static int getResponseTimeout() {
		return responseTimeout;
	}

	public static void setResponseTimeout(int responseTimeout) {
		BleConfig.responseTimeout = responseTimeout;
	}

	/**
	 * 设置日志Tag
	 */
	public static void setTag(String t) {
		// A null tag is ignored, and the default is non-null, so getTag never returns null.
		if (t == null) {
			return;
		}
		tag = t;
	}

	public static void setStrictMode(boolean enable) {
		strictMode = enable;
	}


	public static int getAckTimeout() {
		return ackTimeout;
	}

	public static void setAckTimeout(int ackTimeout) {
		BleConfig.ackTimeout = ackTimeout;
	}

	public static void setVerbose(boolean verbose) {
		BleConfig.verbose = verbose;
	}

	public static int getScanInterval() {
		return scanInterval;
	}

	public static void setScanInterval(int scanInterval) {
		BleConfig.scanInterval = scanInterval;
	}

	public static void setMtu(int mtu) {
		BleConfig.mtu = mtu;
		LogUtil.d("MTU:" + mtu);
	}

	public static boolean isStrictMode() {
		return strictMode;
	}

	public static String getTag() {
		return tag;
	}

	public static void setFailureCount(int failureCount) {
		BleConfig.failureCount = failureCount;
	}


	public static int getMtu() {
		return mtu;
	}

	public static void setMaxRetries(int maxRetries) {
		BleConfig.maxRetries = maxRetries;
	}

	public static int getFailureCount() {
		return failureCount;
	}


	public static void setConnectTimeout(int connectTimeout) {
		BleConfig.connectTimeout = connectTimeout;
	}

	public static int getMaxRetries() {
		return maxRetries;
	}

	public static void setPollInterval(int pollInterval) {
		BleConfig.pollInterval = pollInterval;
	}

	public static int getConnectTimeout() {
		return connectTimeout;
	}

	public static void setScanTimeout(int scanTimeout) {
		// Values under 1000 are dropped silently and the previous timeout kept, e.g.
		// setScanTimeout(500) leaves 15000 in place.
		if (scanTimeout < 1000) {
			return;
		}
		BleConfig.scanTimeout = scanTimeout;
	}

	public static int getPollInterval() {
		return pollInterval;
	}

	public static void setRetryInterval(int retryInterval) {
		BleConfig.retryInterval = retryInterval;
	}

	public static int getScanTimeout() {
		return scanTimeout;
	}

	public static int getRetryInterval() {
		return retryInterval;
	}

	public static boolean isVerbose() {
		return verbose;
	}
}
