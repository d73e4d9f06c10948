package com.lw.commonsdk.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

/** The image options the screens use: thumbnails, rounded corners, round avatars, full size. */
@GlideExtension
public final class LinWearGlideExtension {

    private LinWearGlideExtension() {
    }

    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options, int size) {
        return options.fitCenter().override(size);
    }

    @GlideOption
    public static BaseRequestOptions<?> round(BaseRequestOptions<?> options) {
        return options.transform(new RoundedCorners(16));
    }

    @GlideOption
    public static BaseRequestOptions<?> avatar(BaseRequestOptions<?> options) {
        return options.circleCrop();
    }

    @GlideOption
    public static BaseRequestOptions<?> original(BaseRequestOptions<?> options) {
        return options.override(Target.SIZE_ORIGINAL);
    }
}
