package com.evnevik.icicle;

/**
 * For internal use in Icicle library.
 */
public final class R {

    private R() {
    }

}
