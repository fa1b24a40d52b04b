/*
 * Small Android helpers: log writes a debug log line, and showDialog shows a dialog with an icon,
 * title, message and a 确定 button whose null listener just dismisses it.
 */
package j2ab.android.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class BaseHelper {
	public static void log(String tag, String info) {
		Log.d(tag, info);
	}

	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(strTitle)
				.setMessage(strText).setPositiveButton("确定", null).show();
	}
}
