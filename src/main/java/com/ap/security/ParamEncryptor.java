/*
 * Serializes a parameter map to JSON and encrypts it with a DES key created once when the class
 * loads. That key is RSA-encrypted with the caller's public key, and both results are returned
 * Base64-encoded.
 */
package com.ap.security;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class ParamEncryptor {

	private static String desKey = "";

	static {
		try {
			desKey = DESCoder.initKey();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Map<String, String> encryptParams(String publicKey, Map<String, Object> param) throws Exception{
		Map<String, String> result = new HashMap<String, String>();
		// A null map returns an empty result map.
		if(param != null){
			String encryptedParams = Base64.encode(DESCoder.encrypt(JSON.toJSONString(param).getBytes(), desKey));
			String encryptedDesKey = Base64.encode(RSACoder.encryptByPublicKeyForAndroid(desKey.getBytes(), publicKey));
			result.put("loc", encryptedParams);
			result.put("ks", encryptedDesKey);
		}

		return result;
	}
}
