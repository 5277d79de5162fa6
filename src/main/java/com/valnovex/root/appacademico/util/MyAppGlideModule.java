package com.valnovex.root.appacademico.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp from it. URL loading
 * comes from UnsafeOkHttpGlideModule.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
