/*
 * Encrypts request text with Triple DES in CBC mode with PKCS5 padding, under a fixed key and IV.
 * The output is single-line Base64, since NO_WRAP adds no line breaks.
 */
package com.gartania.toucw.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 请求参数的3DES加密（CBC，PKCS5填充，Base64输出）
 */
public class DES3 {

	// 密钥（24字节）和向量（8字节）
	private static final String SECRET_KEY = "gartania.toucw.reqparams";
	/**
	 * DESede in CBC mode needs an 8-byte IV, and DESedeKeySpec needs at least 24 key bytes. Other
	 * lengths make init throw.
	 */
	private static final String IV = "toucw.iv";

	public static String encode(String plainText) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes("UTF-8"))),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any checked crypto or encoding failure comes out as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
