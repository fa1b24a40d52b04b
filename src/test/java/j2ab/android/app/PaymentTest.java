package j2ab.android.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.evvevia.jianghu.R;
import com.t4gam.jianghu.alipay.IAliPayMessage;

import j2ab.android.alipay.Base64;
import j2ab.android.alipay.ResultChecker;
import j2ab.android.alipay.Rsa;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private static final String CONTENT = "partner=\"P\"&seller=\"S\"&out_trade_no=\"031514253012345\"&subject=\"元宝\"&body=\"100元宝\"&total_fee=\"0.01\"&notify_url=\"http://n\"";
	private String privateKey;
	private J2ABMIDletActivity activity;
	private final List<String[]> calls = new ArrayList<String[]>();
	private final IAliPayMessage callback = (status, no, subject, body, fee) -> calls.add(new String[] {status, no, subject, body, fee});

	@Before
	public void setUp() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		KeyPair pair = gen.generateKeyPair();
		privateKey = Base64.encode(pair.getPrivate().getEncoded());
		ResultChecker.RSA_ALIPAY_PUBLIC = Base64.encode(pair.getPublic().getEncoded());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		activity = Robolectric.buildActivity(J2ABMIDletActivity.class).create().get();
		J2ABMIDletActivity.setChannelAuthenticate(callback);
		AliPayActivate.setChannelAuthenticate(callback);
	}

	private String signed() {
		return "resultStatus={9000};memo={};result={" + CONTENT + "&sign_type=\"RSA\"&sign=\"" + Rsa.sign(CONTENT, privateKey) + "\"}";
	}

	private static void deliver(Handler handler, String result) {
		handler.handleMessage(Message.obtain(handler, 1, result));
	}

	private static String shown() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void signedResultReachesCallback() {
		ProgressDialog progress = J2ABMIDletActivity.showProgress(activity, "", "", true, false);
		deliver(activity.mHandler, signed());
		assertFalse(progress.isShowing());
		assertArrayEquals(new String[] {"9000", "031514253012345", "元宝", "100元宝", "0.01"}, calls.get(0));

		Robolectric.buildActivity(AliPayActivate.class).create();
		deliver(AliPayActivate.mHandler, signed());
		assertArrayEquals(new String[] {"{9000}", "\"031514253012345\"", "\"元宝\"", "\"100元宝\"", "\"0.01\""}, calls.get(1));
		assertEquals("充值成功", shown());
	}

	@Test
	public void changedResultIsRejected() {
		String changed = signed().replace("0.01", "9.99");
		Robolectric.buildActivity(AliPayActivate.class).create();
		deliver(AliPayActivate.mHandler, changed);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		deliver(activity.mHandler, changed);
		assertEquals(activity.getString(R.string.check_sign_failed), shown());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void resultWithoutMemoIsShownRaw() {
		deliver(activity.mHandler, "resultStatus={6001}");
		assertEquals("resultStatus={6001}", shown());
		deliver(new AliPayHandler(activity), "resultStatus={4000}");
		assertEquals("resultStatus={4000}", shown());
	}

	@Test
	public void signatureRulesAndOrderNumber() {
		String sign = Rsa.sign("a=1", privateKey);
		assertTrue(Rsa.doCheck("a=1", sign, ResultChecker.RSA_ALIPAY_PUBLIC));
		assertFalse(Rsa.doCheck("a=2", sign, ResultChecker.RSA_ALIPAY_PUBLIC));
		assertEquals(1, new ResultChecker(signed().replace("&sign_type=", "&type=")).checkSign());
		ResultChecker.RSA_ALIPAY_PUBLIC = "";
		assertEquals(1, new ResultChecker(signed()).checkSign());
		assertEquals(15, J2ABMIDletActivity.getOutTradeNo().length());
	}
}
