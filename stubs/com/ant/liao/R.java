/* Stand-in for the GifView library's R class: its resources stand in the app's table under these numbers. */
package com.ant.liao;

public final class R {
    public static final class drawable {
        public static final int icon = 0x7f02026f;
    }
}
