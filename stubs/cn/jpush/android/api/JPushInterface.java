/* Stand-in for the JPush push service (a service, not rebuilt): it keeps what the app tells it and pushes nothing. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context context;
    private static boolean debugMode;
    private static String alias;

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }

    /** The alias this device receives pushes under; the callback (none in this app) is not called. */
    public static void setAlias(Context context, String alias, Object callback) {
        JPushInterface.alias = alias;
    }
}
