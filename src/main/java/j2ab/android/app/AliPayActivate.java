/*
 * Receives the payment result string through the static mHandler, closes any progress dialog and
 * asks ResultChecker to check its signature. Only when checkSign returns 2 are the order fields
 * cut into static fields, handed with the status to the registered IAliPayMessage, and the status
 * shown as a message dialog. All state is static and shared; pMap is filled only by onCreate, so
 * before that every code maps to the not-found text.
 */
package j2ab.android.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.t4gam.jianghu.alipay.IAliPayMessage;
import com.evvevia.jianghu.R;

import j2ab.android.alipay.BaseHelper;
import j2ab.android.alipay.ResultChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理支付宝支付结果，校验签名后回调业务接口并提示用户。
 */
public class AliPayActivate extends Activity {
	/** 响应码与提示信息的对应表 */
	private static Map<String, String> pMap = new HashMap<String, String>();
	/** 日志输出用 TAG */
	public static String TAG = "J2ABMIDletActivity";
	private static ProgressDialog mProgress = null;
	private static IAliPayMessage aliPayAuthenticate;

	/**
	 * Only what == 1 is handled, and obj must be a String.
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				Log.e(TAG, strRet);
				switch (msg.what) {
				case 1: {
					closeProgress();
					BaseHelper.log(TAG, strRet);

					try {
						// 解析支付宝返回
						int start = strRet.indexOf("resultStatus=");
						int end = strRet.indexOf(";memo=");
						String resultStatus = strRet
								.substring(
										start + "resultStatus=".length(), end);
						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();

						// A value of 1 ends handling with no dialog or callback, and any value
						// other than 2 does the same.
						if (retVal == 1) {
							// 校验出错时不做处理
						} else {
							// 验证签名成功
							if (retVal == 2) {

								// 解析支付结果数据
								subString(strRet);

								// 不为空则表示有回调，业务分发回调
								if (null != aliPayAuthenticate) {
									aliPayAuthenticate
											.sendAliPay_MessageAuthenticat(resultStatus, 
													tradeStatus_Out_Trade_No,
													tradeStatus_Subject,
													tradeStatus_Body,
													tradeStatus_total_fee);
								}

								// A code not in pMap yields the not-found text.
								String code = getResponseName(resultStatus);
								BaseHelper.showDialog(
										J2ABMIDletActivity.DEFAULT_ACTIVITY,
										"提示",
										code,
										R.drawable.infoicon);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper
								.showDialog(
										J2ABMIDletActivity.DEFAULT_ACTIVITY,
										"提示",
										strRet,
										R.drawable.infoicon);
					}
					break;
				}
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private static String tradeStatus_Body;
	private static String tradeStatus_Subject;
	private static String tradeStatus_Out_Trade_No;
	private static String tradeStatus_total_fee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMessage();
	}

	/**
	 * This runs on every onCreate, but put replaces equal keys, so the map never holds duplicates.
	 */
	private static void initMessage() {
		pMap.put("9000", "充值成功");
		pMap.put("4000", "系统异常");
		pMap.put("4001", "数据格式不正确 ");
		pMap.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付 ");
		pMap.put("4004", "该用户已解除绑定 ");
		pMap.put("4005", "绑定失败或没有绑定  ");
		pMap.put("4006", "订单支付失败 ");
		pMap.put("4010", "重新绑定账户");
		pMap.put("6000", "支付服务正在进行升级操作 ");
		pMap.put("6001", "用户中途取消支付操作 ");
		pMap.put("6002", "网络连接异常 ");
	}

	/**
	 * 从返回结果中截取订单号、商品名称、商品描述和金额
	 * 
	 * @param strRet
	 *            支付宝返回的结果
	 */
	private static void subString(String strRet) {
		// The fields must appear in the order out_trade_no, &subject=, &body=, &total_fee=,
		// &notify_url=, and each value ends at the next marker. For example,
		// "out_trade_no=A1&subject=Gold&body=..." gives "A1" and then "Gold". A missing or
		// reordered marker can make substring throw, and mHandler's catch turns that into the
		// raw-text dialog.
		String pattern = "out_trade_no=";

		int start1 = strRet.indexOf(pattern)
				+ pattern.length();

		int end1 = strRet.indexOf("&subject=");
		tradeStatus_Out_Trade_No = strRet.substring(start1, end1);

		pattern = "&subject=";
		int start2 = pattern.length() + end1;

		int end2 = strRet.indexOf("&body=");
		tradeStatus_Subject = strRet.substring(start2, end2);

		pattern = "&body=";
		int start3 = pattern.length() + end2;

		int end3 = strRet.indexOf("&total_fee=");
		tradeStatus_Body = strRet.substring(start3, end3);

		pattern = "&total_fee=";
		int start4 = pattern.length() + end3;

		int end4 = strRet.indexOf("&notify_url=");
		tradeStatus_total_fee = strRet.substring(start4, end4);
	}

	private static String getResponseName(String responseCode) {
		// "{6001}" becomes "6001". A code shorter than two characters throws here, and that is
		// caught in mHandler.
		String code = responseCode.substring(1, responseCode.length() - 1);
		String value;
		if (pMap.containsKey(code)) {
			value = pMap.get(code);
		} else {
			value = "未找到请求响应代码。";
		}
		return value;
	}

	public static void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置支付结果回调接口
	 * 
	 * @param aliPayAuthenticate
	 *            AliPay 业务层接口。
	 */
	public static void setChannelAuthenticate(IAliPayMessage aliPayAuthenticate) {
		// The callback is static and lasts until it is replaced; null turns it off in mHandler.
		AliPayActivate.aliPayAuthenticate = aliPayAuthenticate;
	}

	/**
	 * 获取支付结果回调接口。
	 */
	public static IAliPayMessage getChannelAuthenticate() {
		return aliPayAuthenticate;
	}
}
