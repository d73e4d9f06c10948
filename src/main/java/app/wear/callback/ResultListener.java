/*
 * Listener taking an int code, a code with a message, or a message alone.
 */
package app.wear.callback;

public interface ResultListener {

    void onCode(int resultCode);

    void onCodeMessage(int code, String message);

    void onMessage(String message);

}
