/* Stand-in for the JPush push service (a service, not rebuilt): it accepts what the app tells it and pushes nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /** The callback (none in this app) is not called. */
    public static void setAlias(Context context, String alias, Object callback) {
    }
}
