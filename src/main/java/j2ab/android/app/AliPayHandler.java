/*
 * For what == 1, checks that the result string's resultStatus part can be cut out and runs
 * ResultChecker.checkSign. Neither result is used, so the only visible outcome is a dialog with
 * the raw result on J2ABMIDletActivity.DEFAULT_ACTIVITY when either step throws.
 */
package j2ab.android.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.evvevia.jianghu.R;

import j2ab.android.alipay.BaseHelper;
import j2ab.android.alipay.ResultChecker;

public class AliPayHandler extends Handler {
	private Activity activity = null;

	public AliPayHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			String strRet = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				try {
					// 解析支付宝返回，格式不符时抛出异常
					int start = strRet.indexOf("resultStatus=");
					int end = strRet.indexOf(";memo=");
					strRet.substring(start + "resultStatus=".length(), end);
					ResultChecker resultChecker = new ResultChecker(strRet);
					resultChecker.checkSign();
				} catch (Exception e) {
					e.printStackTrace();
					BaseHelper.showDialog(J2ABMIDletActivity.DEFAULT_ACTIVITY,
							"提示", strRet, R.drawable.infoicon);
				}
				break;
			}
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
