/*
 * Static Blowfish string helpers: encrypt turns text into uppercase hex of the cipher output, and
 * decrypt parses that hex back to bytes and reverses it. The same key string must be passed to
 * both. getNewKey supplies a random key string. checkSumAdd adds a string's bytes
 * into the shared static checkSum, which keeps accumulating across calls until it is reset
 * elsewhere.
 */
package com.dalnenor.fw.util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * *************************************************************
 * 暗号クラス
 * *************************************************************
 */
public class Cryptographer {
	// 暗号化キー
	public static final String DEFAULT_KEY = "hogehoge";

	// チェックサム用
	public static int checkSum = 0x00;

	private Cryptographer() {
	}

	/**
	 * *************************************************************
	 * public method : getNewKey
	 * <br>
	 * param: なし<br>
	 * return: Key String<br>
	 * content: 乱数を暗号KEYとして返す<br>
	 * *************************************************************
	 */
	public static String getNewKey() throws Exception {
		// 128 random bits as 32 hex digits, so the key string is always 32 characters long.
		return String.format(Locale.US, "%032X", new BigInteger(128, new SecureRandom()));
	}

	/**
	 * *************************************************************
	 * public method : encrypt
	 * <br>
	 * param: Key String
	 * <br>
	 * 　　　String
	 * <br>
	 * return: 暗号化String<br>
	 * content: 暗号化<br>
	 * *************************************************************
	 */
	public static String encrypt(String keyString, String datString) throws Exception {
		// 暗号KEYをSecretKeySpecに変換
		SecretKeySpec sksSpec = new SecretKeySpec(keyString.getBytes(), "Blowfish");
		// Blowfishをベースに暗号化
		Cipher cipher = Cipher.getInstance("Blowfish");
		// 暗号化モードでbyte変換
		cipher.init(Cipher.ENCRYPT_MODE, sksSpec);
		// getBytes without a charset uses the platform default, as does decrypt's new String, so
		// both sides must run with the same default.
		byte[] byteBuf = cipher.doFinal(datString.getBytes());
		int len = byteBuf.length;

		// 暗号化String作成
		StringBuffer sbBuf = new StringBuffer();
		// さらに16進数変換
		for(int i=0; i<len; i++){
			// Each byte becomes exactly two hex digits, negative bytes included, so the output is
			// twice the cipher length; e.g. byte -1 gives "FF".
			sbBuf.append(String.format("%02X", byteBuf[i]));
		}
		return sbBuf.toString();
	}

	/**
	 * *************************************************************
	 * public method : decrypt
	 * <br>
	 * param: Key String
	 * <br>
	 * 　　　String
	 * <br>
	 * return: String<br>
	 * content: 復号化<br>
	 * *************************************************************
	 */
	public static String decrypt(String keyString, String datString) throws Exception {
		// 16進数変換後のbyte配列
		byte[] byteBuf = new byte[datString.length()/2];

		// byte配列作成
		for(int i=0; i<byteBuf.length; i++){
			// Each two-digit pair parses to 0..255, and the byte cast wraps values over 127 back
			// to negatives, undoing encrypt's formatting. An odd trailing character is ignored,
			// and a non-hex pair throws NumberFormatException.
			byteBuf[i] = (byte)Short.parseShort(datString.substring(2*i, 2*i+2), 16);
		}

		// 暗号KEYをSecretKeySpecに変換
		SecretKeySpec sksSpec = new SecretKeySpec(keyString.getBytes(), "Blowfish");
		// Blowfishをベースに復号化
		Cipher cipher = Cipher.getInstance("Blowfish");
		// 復合化モードでbyte変換
		cipher.init(Cipher.DECRYPT_MODE, sksSpec);

		return new String(cipher.doFinal(byteBuf));
	};

	/**
	 * *************************************************************
	 * public method : checkSumAdd
	 * <br>
	 * param: String
	 * <br>
	 * return: String<br>
	 * content: チェックサム<br>
	 * *************************************************************
	 */
	public static String checkSumAdd(String datString) throws Exception {
		byte[] byteBuf = datString.getBytes();
		int len = byteBuf.length;

		// チェックサム加算
		for(int i=0; i<len; i++){
			// Java bytes are signed, so encoded bytes above 0x7F subtract from the total. The
			// input is returned unchanged, so the call can wrap a value that is being passed on.
			checkSum += byteBuf[i];
		}
		return datString;
	};
}
