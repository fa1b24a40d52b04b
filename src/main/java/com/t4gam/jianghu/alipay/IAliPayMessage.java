/*
 * Callback for a payment result, receiving the status, trade number, subject, body and total fee
 * as strings.
 */
package com.t4gam.jianghu.alipay;

/** 支付结果回调 */
public interface IAliPayMessage {
	void sendAliPay_MessageAuthenticat(String resultStatus, String outTradeNo, String subject, String body, String totalFee);
}
