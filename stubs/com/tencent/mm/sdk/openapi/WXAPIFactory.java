/*
 * Stand-in for the WeChat SDK (a payment service, not rebuilt). sendReq plays WeChat: a moment later, on the main
 * thread, it starts the app's WXPayEntryActivity (the manifest's activity of that name) with the answer in the
 * intent, and handleIntent hands that answer to the handler's onResp. The answer is unpaid (-2, user cancelled)
 * unless a test's own call sets another with setPayAnswer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "standin.wx.type";
    private static final String EXTRA_ERR_CODE = "standin.wx.errCode";

    private static volatile int payAnswer = -2;
    private static volatile PayReq lastPayReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext());
    }

    /** For tests only: the errCode the next pay requests are answered with (0 = paid). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    /** For tests: the last pay request sent, or null. */
    public static PayReq getLastPayReq() {
        return lastPayReq;
    }

    private static class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true, while the SDK can answer false, for example when WeChat is not
            // installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Any request that is not a PayReq throws here, while the SDK sends every request
            // type.
            lastPayReq = (PayReq) req;
            final Intent answer = new Intent().setClassName(context.getPackageName(), entryActivity())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_TYPE, req.getType())
                    .putExtra(EXTRA_ERR_CODE, payAnswer);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }

        private String entryActivity() {
            try {
                for (ActivityInfo activity : context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (activity.name.endsWith(".WXPayEntryActivity")) {
                        return activity.name;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("no WXPayEntryActivity in the manifest");
        }
    }
}
