/*
 * Shows one message detail chosen by the "laiyuan" intent extra. With 1 the title goes to the
 * header and the content text to a TextView. With 2 the title goes to the TextView, a background
 * thread fetches the message by id over HTTP, and the handler on the main thread turns the JSON
 * reply's content into HTML for the WebView. Any other value, including the default 0, leaves the
 * screen empty.
 */
package com.dradano.im.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnedor.R;
import com.dradano.im.view.HeaderView;
import com.dradano.im.view.SystemBarTintManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ExplorerHtmlActivity extends BaseActivity {
    private TextView explorer_title;
    private WebView exploter_webview;
    private HeaderView id_header;

    @Override
    protected void onInitLayoutAfter() {
        setContentView(R.layout.explorer_html);
        explorer_title = (TextView) findViewById(R.id.explorer_title);
        exploter_webview = (WebView) findViewById(R.id.exploter_webview);
        exploter_webview.getSettings().setDefaultTextEncodingName("utf-8");
        id_header = (HeaderView) findViewById(R.id.id_header);
        id_header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        int laiyuan = this.getIntent().getIntExtra("laiyuan", 0);
        String titles = this.getIntent().getStringExtra("title");
        String content = this.getIntent().getStringExtra("content");
        if (laiyuan == 1) {
            id_header.setTitle(titles);
            explorer_title.setText(content);
        } else if (laiyuan == 2) {
            explorer_title.setText(titles);
            final String id = this.getIntent().getStringExtra("id");
            // The request runs off the main thread; only a status 200 body reaches the handler, so
            // a failed request or any other status leaves the WebView blank.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        HttpClient client = new DefaultHttpClient();
                        HttpGet httpGet = new HttpGet("http://www.shop.example/hexishop/android/official_message!getOfficialMessage.action?id=" + id);
                        HttpResponse response = client.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == 200) {
                            String content = EntityUtils.toString(response
                                    .getEntity(), "UTF-8");
                            // Message code 1 carries the raw body text; handleMessage does not
                            // check the code.
                            handler.sendMessage(handler.obtainMessage(1, content));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch the WebView.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            JSONObject obj = JSON.parseObject(msg.obj.toString());
            if (obj != null) {
                String content = obj.getString("content");
                // Makes server-relative paths absolute: in src="/hexishop/a.png" the quote before
                // the slash is neither a word character nor a dot, so the path gets the server
                // prefix, while a path that already follows a host name is preceded by a letter
                // and stays unchanged.
                content = content.replaceAll("(?<![\\w.])/hexishop", "http://www.shop.example/hexishop");
                // The base URL lets any remaining relative links resolve against the server root.
                exploter_webview.loadDataWithBaseURL("http://www.shop.example/", content, "text/html", "utf-8", null);
            }
        }

        ;
    };

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        id_header.setKitkat(systemBarConfig);
    }
}
