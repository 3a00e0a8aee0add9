/*
 * Uploads files as one multipart POST with Apache HttpClient and returns the response body text,
 * blocking until the reply is read.
 */
package com.miritix.heshequ.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 图片上传（multipart/form-data），须在子线程调用
 */
public class UploadImage {

    private UploadImage() {
    }

    /**
     * 每个文件一个表单项（键为表单名），POST 到 url + query，返回应答正文；非 200 抛 IOException
     */
    public static String post(String url, String query, Map<String, File> files) throws IOException {
        // A new client is made on each call, and the finally block shuts down its connection
        // manager on success and on failure.
        HttpClient client = new DefaultHttpClient();
        try {
            // url and query are joined by plain concatenation, so query must carry its own
            // separator, e.g. "?id=3".
            HttpPost post = new HttpPost(url + query);
            MultipartEntity entity = new MultipartEntity();
            for (Map.Entry<String, File> file : files.entrySet()) {
                // Each map entry becomes a part named by its key, and an empty map posts a body
                // with no parts.
                entity.addPart(file.getKey(), new FileBody(file.getValue()));
            }
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            int code = response.getStatusLine().getStatusCode();
            // The body is read before the status check, so the entity is consumed either way.
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            // Any other code, even 201 or 204, throws.
            if (code != 200) {
                throw new IOException("上传失败 HTTP " + code);
            }
            return body;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
