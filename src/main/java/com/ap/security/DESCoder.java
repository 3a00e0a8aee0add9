/*
 * Encrypts and decrypts bytes with DES in ECB mode with PKCS5 padding, the key travelling as a
 * Base64 string. initKey produces such a string, and toKey turns it back into a SecretKey on every
 * encrypt or decrypt call, so both sides must use the same string.
 */
package com.ap.security;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 对称加密，密钥以 Base64 字符串传递
 */
public class DESCoder {

	public static final String ALGORITHM = "DES";
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	/** 生成一个随机密钥 */
	public static String initKey() throws Exception {
		KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
		generator.init(new SecureRandom());
		return Base64.encode(generator.generateKey().getEncoded());
	}

	private static SecretKey toKey(String key) throws Exception {
		// DESKeySpec uses the first 8 decoded bytes and throws InvalidKeyException if fewer are
		// present.
		return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESKeySpec(Base64.decode(key)));
	}

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, toKey(key));
		// PKCS5 padding fills to the 8-byte block, so 5 input bytes give 8 output bytes and 8 give
		// 16.
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, toKey(key));
		return cipher.doFinal(data);
	}
}
