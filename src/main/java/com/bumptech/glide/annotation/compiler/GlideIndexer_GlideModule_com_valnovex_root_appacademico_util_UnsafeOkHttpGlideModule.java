package com.bumptech.glide.annotation.compiler;

/**
 * A generated class to help us find the @GlideModule
 * record in the app's jar.
 */
@Index(modules = "com.valnovex.root.appacademico.util.UnsafeOkHttpGlideModule")
public class GlideIndexer_GlideModule_com_valnovex_root_appacademico_util_UnsafeOkHttpGlideModule {}
