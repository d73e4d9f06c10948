package com.lw.commonsdk.utils;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * The file a camera photo is taken into, and the crop of a picked picture through uCrop; the crop
 * comes back to the activity as UCrop.REQUEST_CROP.
 */
public class CameraPhotoHelper {

    public static File getThumbUri(Activity activity) {
        return new File(activity.getExternalCacheDir(), "camera_photo.jpg");
    }

    public static void cropImage(Activity activity, Uri source, int width, int height, boolean circle) {
        File destination = new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(circle);
        UCrop.of(source, Uri.fromFile(destination))
                .withAspectRatio(width, height)
                .withMaxResultSize(width, height)
                .withOptions(options)
                .start(activity);
    }
}
