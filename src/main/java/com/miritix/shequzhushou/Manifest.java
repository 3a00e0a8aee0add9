/*
 * Constant holding the custom permission name the app declares for its push messages.
 */
package com.miritix.shequzhushou;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.miritix.shequzhushou.permission.JPUSH_MESSAGE";
    }
}
