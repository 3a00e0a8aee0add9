/*
 * Sends form requests through xUtils' HttpUtils and hands either the response body or the error to
 * a Callback. When progress is set, a loading dialog is shown and dismissed in both outcomes.
 * request_sign encrypts the parameters with the static publicKey, which load fills from a string
 * resource, then goes through the same request path. load must therefore run before the first
 * request_sign.
 */
package com.miritix.heshequ.utils;

import android.content.Context;

import com.ap.security.ParamEncryptor;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.miritix.heshequ.ui.view.SimpleDialog;
import com.miritix.shequzhushou.R;

import java.util.Map;

/**
 * 网络请求：POST 表单，回调在主线程；progress 为 true 时请求期间显示加载框
 */
public class Http {

    /** 服务器的 RSA 公钥，签名请求用 */
    private static String publicKey;

    /**
     * success receives the response body; error receives the HttpException from the transport, or
     * the exception thrown while encrypting parameters in request_sign.
     */
    public interface Callback {
        void success(String success);

        void error(Object error);
    }

    /** 只关心成功的回调 */
    public static abstract class SimpleCallback implements Callback {
        /**
         * Failures are ignored by default, so subclasses only need to implement success.
         */
        @Override
        public void error(Object error) {
        }
    }

    /**
     * Until this runs, publicKey is null when request_sign passes it to the encryptor.
     */
    public static void load(Context context) {
        publicKey = context.getString(R.string.server_public_key);
    }

    public static void request(Context context, String url, Callback callback) {
        // No parameters and no loading dialog.
        request(context, url, null, callback, false);
    }

    public static void request(Context context, String url, Callback callback, boolean progress) {
        request(context, url, null, callback, progress);
    }

    public static void request(Context context, String url, RequestParams params, final Callback callback,
                               boolean progress) {
        // The dialog exists only when progress is true, and both reply paths dismiss it before
        // calling back.
        final SimpleDialog dialog = progress ? SimpleDialog.createSimpleDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        // params may be null, as the shorter overloads pass it.
        HttpUtils.getInstence().sendRequest(url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // result is the response body as a String.
                callback.success(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                callback.error(error);
            }
        });
    }

    /** 参数用 DES 加密、DES 密钥用服务器公钥加密后以 loc、ks 提交；params 为 null 时不提交参数 */
    public static void request_sign(Context context, String url, Map<String, Object> params, Callback callback,
                                    boolean progress) {
        RequestParams requestParams = new RequestParams();
        try {
            // Every entry of the encrypted map becomes a body parameter under its own key and
            // value.
            for (Map.Entry<String, String> entry : ParamEncryptor.encryptParams(publicKey, params).entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            // On an encryption failure the error goes to the callback, and neither a request nor a
            // dialog happens.
            callback.error(e);
            return;
        }
        request(context, url, requestParams, callback, progress);
    }
}
