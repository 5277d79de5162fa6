/*
 * Declares a single no-argument callback, onBackPressed, for implementing classes.
 */
package com.valnovex.root.appacademico.modelo;

public interface OnBackPressed {
    void onBackPressed();
}
