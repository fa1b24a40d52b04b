/*
 * Signs text with an RSA private key and checks such signatures with the matching public key, both
 * over the content's UTF-8 bytes with the scheme in SIGN_ALGORITHMS. Keys and signatures travel as
 * Base64 text, so a value from sign can be checked by doCheck. Both methods print and swallow
 * every exception, reporting failure as null or false.
 */
package j2ab.android.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class Rsa {
	/**
	 * Shared by sign and doCheck; the two must use the same name or no signature made by one
	 * passes the other.
	 */
	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	// RSA签名
	/**
	 * 用私钥对内容签名
	 * 
	 * @param content
	 *            待签名数据
	 * @param privateKey
	 *            Base64编码的PKCS8私钥
	 * @return Base64编码的签名值，失败时返回null
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(keySpec);

			java.security.Signature signature = java.security.Signature
					.getInstance(SIGN_ALGORITHMS);

			signature.initSign(priKey);
			// The charset must match the one in doCheck, or content with non-ASCII characters will
			// not verify.
			signature.update(content.getBytes("utf-8"));

			return Base64.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA验签名检查
	 * 
	 * @param content
	 *            待签名数据
	 * @param sign
	 *            签名值
	 * @param publicKey
	 *            Base64编码的公钥
	 * @return 布尔值
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey);
			PublicKey pubKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(encodedKey));

			java.security.Signature signature = java.security.Signature
					.getInstance(SIGN_ALGORITHMS);

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));

			return signature.verify(Base64.decode(sign));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
