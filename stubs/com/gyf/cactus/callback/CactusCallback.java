/* Stand-in for Cactus (keep-alive library; not served by any registry here): only what the app calls. */
package com.gyf.cactus.callback;

public interface CactusCallback {
    /** The keep-alive work started; times counts the starts. */
    void doWork(int times);

    void onStop();
}
