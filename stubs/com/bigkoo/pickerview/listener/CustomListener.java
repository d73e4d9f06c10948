/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
