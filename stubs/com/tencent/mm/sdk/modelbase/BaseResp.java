/* Stand-in for the WeChat SDK (a payment service, not rebuilt): WeChat's answer; errCode 0 is success. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * Only errCode is kept; the SDK's BaseResp also carries errStr and transaction.
     */
    public int errCode;

    public abstract int getType();
}
