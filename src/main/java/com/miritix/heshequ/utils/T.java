/*
 * Shows short or long Toasts from a context.
 */
package com.miritix.heshequ.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class T {

    private T() {
    }

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** 服务器返回的消息码 */
    public static void showLong(Context context, int message) {
        // The int is shown as its decimal text rather than being looked up as a string resource,
        // e.g. 1002 shows "1002".
        showLong(context, String.valueOf(message));
    }
}
