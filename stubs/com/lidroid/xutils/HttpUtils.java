/* Stand-in for xUtils (not served by any registry): asynchronous HTTP on a worker thread, callbacks on the main thread. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static HttpUtils instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtils getInstence() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** Posts the params (none when null) to url. */
    public void sendRequest(String url, RequestParams params, RequestCallBack<String> callBack) {
        send(HttpMethod.POST, url, params, callBack);
    }

    public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing here, so a request cannot be cancelled, and onLoading is never called;
     * xUtils returns an HttpHandler and reports progress through onLoading.
     */
    public void send(final HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int[] status = new int[1];
                    final String body = execute(method, url, params, status);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status[0] >= 200 && status[0] < 300) {
                                callBack.onSuccess(new ResponseInfo<String>(body, status[0]));
                            } else {
                                // The failure carries the response body as its message and no
                                // status code; xUtils' HttpException also holds the code.
                                callBack.onFailure(new HttpException(body, null), body);
                            }
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e.toString(), e), e.toString());
                        }
                    });
                }
            }
        });
    }

    private String execute(HttpMethod method, String url, RequestParams params, int[] status) throws IOException {
        // Cookies last between requests here only through a default java.net.CookieHandler,
        // whereas xUtils' Apache client keeps its own cookie store.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method.name());
        if (method == HttpMethod.POST) {
            RequestParams form = params == null ? new RequestParams() : params;
            String boundary = "----standin" + System.nanoTime();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", form.contentType(boundary));
            OutputStream out = connection.getOutputStream();
            out.write(form.body(boundary));
            out.close();
        }
        status[0] = connection.getResponseCode();
        InputStream in = status[0] < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in != null) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
        }
        connection.disconnect();
        return buffer.toString("UTF-8");
    }
}
