/*
 * Builds a white vertical column of three buttons through the button helper. The first two forward
 * to the callback's onClickPicture and onClickAlbum without dismissing, and the third only
 * dismisses. Those two call mCallback directly, so setCallback has to run before the dialog is
 * shown.
 */
package com.lw.commonsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;

/**
 * Take a picture or choose one from the album.
 */
public class SelectorPhotoDialog extends Dialog {
    private Callback mCallback;

    public SelectorPhotoDialog(Activity activity, boolean avatar) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.public_white));
        root.addView(button(activity, R.string.public_take_picture, () -> mCallback.onClickPicture()));
        root.addView(button(activity, R.string.public_album, () -> mCallback.onClickAlbum()));
        root.addView(button(activity, R.string.public_cancel, this::dismiss));
        setContentView(root);
    }

    /**
     * text is a string resource id passed to setText(int).
     */
    private static Button button(Activity activity, int text, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
