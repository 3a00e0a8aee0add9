/* Stand-in for xUtils (not served by any registry): the form fields and files of a request. */
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Only body parameters are kept here; xUtils' class also takes query-string parameters, headers
 * and a ready-made body entity.
 */
public class RequestParams {

    private final List<Object[]> bodyParams = new ArrayList<Object[]>();
    private boolean hasFile;

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value == null ? "" : value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[]{name, file});
        hasFile = true;
    }

    /** multipart/form-data when a file is among the fields, else application/x-www-form-urlencoded. */
    public String contentType(String boundary) {
        return hasFile ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] body(String boundary) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object[] param : bodyParams) {
            String name = (String) param[0];
            if (!hasFile) {
                body.write(((body.size() > 0 ? "&" : "") + URLEncoder.encode(name, "UTF-8") + "="
                        + URLEncoder.encode((String) param[1], "UTF-8")).getBytes("UTF-8"));
            } else if (param[1] instanceof File) {
                File file = (File) param[1];
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                body.write(Files.readAllBytes(file.toPath()));
                body.write("\r\n".getBytes("UTF-8"));
            } else {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                        + param[1] + "\r\n").getBytes("UTF-8"));
            }
        }
        if (hasFile) {
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return body.toByteArray();
    }
}
