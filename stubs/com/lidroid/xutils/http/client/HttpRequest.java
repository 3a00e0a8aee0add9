/* Stand-in for xUtils (not served by any registry): the HTTP methods HttpUtils.send takes. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * Only GET and POST, while xUtils' HttpMethod also has PUT, DELETE, HEAD and more.
     */
    public enum HttpMethod {
        GET, POST
    }
}
