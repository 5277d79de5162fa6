/*
 * Rejects null arguments with a NullPointerException whose message names the argument.
 */
package com.evnevik.icicle;

class Validate {

    static void validateNotNull(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("Argument " + name + " cannot be null");
        }
    }
}
