package com.lw.commonsdk.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Makes Glide generate GlideApp, with the options of GlideOptions. */
@GlideModule
public final class LinWearGlideModule extends AppGlideModule {
}
