/*
 * Checks for a newer app version and offers its download link. isUpdate fetches CHECK_URL, keeps
 * the version name and full APK link from the JSON reply, and reports whether the server's
 * versionCode is above the installed one. update builds its dialog from those kept fields, so it
 * belongs after a true isUpdate result.
 */
package com.miritix.heshequ.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.miritix.heshequ.utils.Http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新：服务器给出最新版本，比当前版本新时提示下载
 */
public class UpdateManager {

    public static final String SERVER = "http://www.community-app.example";
    public static final String CHECK_URL = SERVER + "/hxcommunity/admin/android/version!check.action";

    private String versionName;
    private String apkUrl;

    public interface CheckUpdateCallbackListenner {
        void success(boolean success);
    }

    /** 询问服务器最新版本，回调是否需要更新 */
    public void isUpdate(final Context context, final CheckUpdateCallbackListenner listenner) {
        Http.request(context, CHECK_URL, new Http.SimpleCallback() {
            @Override
            public void success(String success) {
                try {
                    JSONObject json = new JSONObject(success);
                    versionName = json.getString("versionName");
                    // The reply's url is a path appended to SERVER.
                    apkUrl = SERVER + json.getString("url");
                    // Compares integer version codes, so server 12 against installed 11 gives
                    // true. A missing or non-numeric field throws JSONException, which reports
                    // false.
                    listenner.success(json.getInt("versionCode") > currentVersionCode(context));
                } catch (JSONException e) {
                    listenner.success(false);
                }
            }
        });
    }

    private int currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found the installed code counts as 0, so any positive
            // server code means an update.
            return 0;
        }
    }

    /** 提示有新版本，确定后下载 */
    public void update(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("版本更新")
                .setMessage("发现新版本 " + versionName + "，是否更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the APK link to whatever app handles ACTION_VIEW; nothing is
                        // downloaded here.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
