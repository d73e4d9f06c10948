/*
 * Callback reporting a failure code, a progress value, or success with string data.
 */
package app.wear.callback;

public interface OperationCallback {
    void onFailed(int errorCode);

    void onProgress(int progress);

    void success(String data);
}
