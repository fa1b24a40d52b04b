/*
 * Extracts the signed content and the signature from a payment result string and passes them, with
 * RSA_ALIPAY_PUBLIC, to Rsa.doCheck. It returns 2 when that check passes and 1 otherwise.
 */
package j2ab.android.alipay;

/**
 * 校验支付结果的签名
 */
public class ResultChecker {
	/** 支付宝公钥，由商户设置 */
	public static String RSA_ALIPAY_PUBLIC = "";
	private String mContent;

	public ResultChecker(String result) {
		this.mContent = result;
	}

	/**
	 * @return 1: 签名校验失败, 2: 签名校验成功
	 */
	public int checkSign() {
		try {
			// Takes the text between result={ and the last closing brace.
			String result = mContent.substring(mContent.indexOf("result={") + "result={".length(), mContent.lastIndexOf("}"));
			// The signed content is everything before &sign_type=.
			String content = result.substring(0, result.indexOf("&sign_type="));
			// The signature is the quoted value after the last &sign=", up to its closing quote.
			int start = result.lastIndexOf("&sign=\"") + "&sign=\"".length();
			String sign = result.substring(start, result.indexOf("\"", start));
			return Rsa.doCheck(content, sign, RSA_ALIPAY_PUBLIC) ? 2 : 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}
}
