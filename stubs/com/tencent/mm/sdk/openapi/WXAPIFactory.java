/*
 * Stand-in for the WeChat SDK (a payment service, not rebuilt). sendReq(PayReq) plays WeChat: it
 * checks the request and answers, a moment later on the main thread, by starting the app's
 * WXPayEntryActivity (an activity of that name in the app's manifest) with the answer in the
 * intent; handleIntent hands that answer to the handler's onResp. The answer is unpaid (-2, user
 * cancelled) unless a test's own call sets another with setPayAnswer; a request with missing
 * fields or another app id is answered -1 (error) whatever is set.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    static final String EXTRA_TYPE = "standin.wx.type";
    static final String EXTRA_ERR_CODE = "standin.wx.errCode";
    static final String EXTRA_PREPAY_ID = "standin.wx.prepayId";

    private static final int ERR_COMM = -1;
    private static final int ERR_USER_CANCEL = -2;

    private static volatile int payAnswer = ERR_USER_CANCEL;
    private static volatile PayReq lastPayReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new Api(app != null ? app : context, appId);
    }

    /** For tests only: the errCode the next pay requests are answered with (0 = paid). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    /** For tests: the last pay request sent, or null. */
    public static PayReq getLastPayReq() {
        return lastPayReq;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static class Api implements IWXAPI {

        private final Context context;
        private final String appId;
        private String registeredAppId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (isEmpty(appId)) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            String entry = findEntryActivity("WXPayEntryActivity");
            if (entry == null) {
                return false;
            }
            lastPayReq = pay;
            int errCode = payAnswer;
            if (isEmpty(pay.appId) || isEmpty(pay.partnerId) || isEmpty(pay.prepayId) || isEmpty(pay.nonceStr)
                    || isEmpty(pay.timeStamp) || isEmpty(pay.sign)
                    || !pay.appId.equals(appId != null ? appId : registeredAppId)) {
                errCode = ERR_COMM;
            }
            final Intent answer = new Intent()
                    .setClassName(context.getPackageName(), entry)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_TYPE, pay.getType())
                    .putExtra(EXTRA_ERR_CODE, errCode)
                    .putExtra(EXTRA_PREPAY_ID, pay.prepayId);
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
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_COMM);
            handler.onResp(resp);
            return true;
        }

        /** <package>.wxapi.<name> as WeChat looks for it, else any activity of that simple name in the manifest. */
        private String findEntryActivity(String simpleName) {
            String pkg = context.getPackageName();
            String conventional = pkg + ".wxapi." + simpleName;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                if (info.activities == null) {
                    return null;
                }
                String found = null;
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.equals(conventional)) {
                        return conventional;
                    }
                    if (found == null && activity.name.endsWith("." + simpleName)) {
                        found = activity.name;
                    }
                }
                return found;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
