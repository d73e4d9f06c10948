/*
 * Holds static request options that Glide's annotation processor turns into chainable calls on the
 * generated request builders. Each option takes the current options, adds its transform or size,
 * and returns the options so more calls can follow.
 */
package com.lw.commonsdk.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lw.commonsdk.R;

/** The image options the screens use: thumbnails, rounded corners, round avatars, full size. */
@GlideExtension
public final class LinWearGlideExtension {

    private LinWearGlideExtension() {
    }

    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options, int size) {
        // Fits the image inside a size-by-size box, so 120 gives at most 120×120 pixels.
        return options.fitCenter().override(size);
    }

    @GlideOption
    public static BaseRequestOptions<?> round(BaseRequestOptions<?> options) {
        // The corners are rounded with a radius of 16 pixels.
        return options.transform(new RoundedCorners(16));
    }

    @GlideOption
    public static BaseRequestOptions<?> avatar(BaseRequestOptions<?> options) {
        // a user without an avatar yet shows the app icon
        return options.circleCrop().error(R.mipmap.ic_launcher).fallback(R.mipmap.ic_launcher);
    }

    @GlideOption
    public static BaseRequestOptions<?> original(BaseRequestOptions<?> options) {
        // Decodes the image at the source's own dimensions, with no downscaling.
        return options.override(Target.SIZE_ORIGINAL);
    }
}
