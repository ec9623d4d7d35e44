/*
 * Signs a UTF-8 string with SHA1WithRSA and returns the signature as Base64 text. The key string
 * is turned into bytes by Base64Util.decode and read as an RSA PKCS#8 private key. Any exception
 * along the way is printed and the method returns null.
 */
package com.SelnoRel.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AlipaySigner {

	/**
	 * sign the content with SHA1WithRSA . 对内容进行签名, 失败时返回null
	 * 
	 * @param content
	 *            待签名内容
	 */
	public static String sign(String content, String privateKey) {
		String signed = null;
		try {
			// If the decoded bytes are not a valid PKCS#8 RSA key, generatePrivate throws, the
			// catch takes over, and the caller gets null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Util.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signedBytes = signature.sign();

			signed = Base64Util.encode(signedBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return signed;
	}
}
