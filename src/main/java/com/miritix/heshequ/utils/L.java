/*
 * Forwards debug logs to Log.d only while the public static isDebug flag, false by default, is
 * set.
 */
package com.miritix.heshequ.utils;

import android.util.Log;

/**
 * Log统一管理类，isDebug 为 false 时不输出
 */
public class L {

    public static boolean isDebug = false;

    private L() {
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
