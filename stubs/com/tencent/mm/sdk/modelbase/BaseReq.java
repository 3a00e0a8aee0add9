/* Stand-in for the WeChat SDK (a payment service, not rebuilt): a request the app sends to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
