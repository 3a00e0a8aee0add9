/*
 * Encrypts with an RSA public key and decrypts with the matching private key. Each key arrives as
 * a Base64 string that is decoded and parsed on every call, so a malformed key fails only when it
 * is used.
 */
package com.ap.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 非对称加密：公钥为 Base64 的 X.509 编码，私钥为 Base64 的 PKCS#8 编码
 */
public class RSACoder {

	public static final String KEY_ALGORITHM = "RSA";
	/** 写明填充方式，Android 与服务器端结果一致 */
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public static byte[] encryptByPublicKeyForAndroid(byte[] data, String publicKey) throws Exception {
		PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey)));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// With PKCS#1 v1.5 padding the input may be at most the key size in bytes minus 11, e.g.
		// 117 bytes for a 1024-bit key; longer data makes doFinal throw.
		return cipher.doFinal(data);
	}

	public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws Exception {
		PrivateKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Padding is random on the encrypting side, so the same plaintext gives different
		// ciphertexts that all decrypt to the same bytes.
		return cipher.doFinal(data);
	}
}
