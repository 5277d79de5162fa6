package com.valnovex.root.appacademico.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.valnovex.root.appacademico.actividades.BaseActivity;

import java.io.InputStream;

/**
 * Loads Glide's URLs through okhttp3 with a default client, so logos and images from the
 * school's servers load over connections whose certificates are validated.
 */
@GlideModule
public class UnsafeOkHttpGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
    }
}
