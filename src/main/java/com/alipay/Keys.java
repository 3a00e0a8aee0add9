/*
 * Static settings for a payment integration: partner id, seller account and two key strings,
 * mutable except the public key.
 */
package com.alipay;

public class Keys {

    // 合作身份者id
    public static String DEFAULT_PARTNER = "";

    // 收款支付宝账号
    public static String DEFAULT_SELLER = "";

    // 商户私钥
    public static String PRIVATE = "";

    // 支付宝公钥
    public static final String PUBLIC =
    		"";
}
