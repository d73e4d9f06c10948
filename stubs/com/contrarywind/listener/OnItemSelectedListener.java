/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
