package com.SelnoRel.alipay;

import java.util.Base64;

/**
 * Base64 for the signer: keys may come split over lines, so decoding skips line breaks.
 */
public class Base64Util {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String str) {
		// The MIME decoder skips line breaks and other non-alphabet characters, while the encoder
		// emits no line breaks.
		return Base64.getMimeDecoder().decode(str);
	}
}
