/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Writes a watch-face file: the template file followed by the background and preview images. */
public class DialWriter {
    private final File mSource;
    private final Bitmap mBackground;
    private final Bitmap mPreview;
    private File mCopyFile;

    public DialWriter(File source, Bitmap background, Bitmap preview, DialDrawer.Position position, boolean compress) {
        mSource = source;
        mBackground = background;
        mPreview = preview;
    }

    public void setCopyFile(File copyFile) {
        mCopyFile = copyFile;
    }

    public void setAutoScalePreview(boolean autoScale) {
    }

    public File execute(Disposable disposable) throws IOException {
        File out = mCopyFile != null ? mCopyFile : mSource;
        byte[] template = Files.readAllBytes(mSource.toPath());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(template);
            mBackground.compress(Bitmap.CompressFormat.PNG, 100, stream);
            mPreview.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
