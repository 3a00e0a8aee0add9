package com.miritix.heshequ.ui.weixin.util;

/**
 * 申请微信换来的ID
 */
public class Constants {

    // 微信支付业务ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
