/*
 * Hosts a MIDlet-style application inside one Android activity, which also serves as its Toolkit.
 * onCreate shows a splash view and records the UI thread and a Handler bound to it. onResume then
 * starts a background thread that waits for the splash to be laid out, loads the MIDlet class
 * named in jad.properties and starts it; onPause, onResume and onDestroy later forward lifecycle
 * changes to it. The options menu, the back key and invokeAndWait pass work between the MIDlet and
 * the UI thread. Static members hold device details, screen metrics and one progress dialog, and
 * mHandler parses payment results, checks their signature and passes them to a registered
 * IAliPayMessage.
 */
package j2ab.android.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.t4gam.jianghu.alipay.IAliPayMessage;
import com.evvevia.jianghu.R;

import dalvik.system.VMRuntime;

import j2ab.android.alipay.BaseHelper;
import j2ab.android.alipay.ResultChecker;
import j2ab.android.io.LogOutputStream;
import j2ab.android.lcdui.Toolkit;

import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Access from MIDlets to underlying system.
 * 
 */
public class J2ABMIDletActivity extends Activity implements Toolkit {
	
	/**
	 * The splash view inflated in onCreate; the screen size reported to the MIDlet and the
	 * start-up wait both read this view.
	 */
	private View defaultView;
	/**
	 * The thread that ran onCreate; invokeAndWait compares against it to decide whether to run a
	 * task inline.
	 */
	private Thread eventThread;
	private Handler handler;
	private MIDlet midlet;
	private Thread midletStarter;
	/**
	 * Holds an options menu created before the MIDlet existed; it is guarded by the activity's
	 * lock and cleared once handed over.
	 */
	private Menu menu;
	/**Application MIDlet, the main class*/
	private static final String MIDLET_PROPERTY = "midlet";
	private static final String JAD_PROPERTIES = "jad.properties";
	private static final String SYSTEM_ERR = "System.err";
	private static final String SYSTEM_OUT = "System.out";
	public static String TAG = "J2ABMIDletActivity";
	public static int displayWidth;
    public static int displayHeight;
    /**
     * 屏幕旋转方向，取值同 Display.getOrientation()
     */
    public static int orientation;
    
    public static J2ABMIDletActivity DEFAULT_ACTIVITY;
    private static final float TARGET_HEAP_UTILIZATION = 0.8f;
	/**
	 * Maps payment result codes to user-facing messages; it is filled by initMessage and read by
	 * getResponseName.
	 */
	private Map<String,String> pMap = new HashMap<String, String>();
	/**
	 * The four tradeStatus fields are overwritten by subString on each verified payment result and
	 * then passed on to the listener.
	 */
	private String tradeStatus_Out_Trade_No;
	private String tradeStatus_Subject;
	private String tradeStatus_Body;
	private String tradeStatus_total_fee;
	public J2ABMIDletActivity() {
		// Each new instance replaces the static reference, so static helpers always reach the most
		// recently constructed activity.
		DEFAULT_ACTIVITY = this;
	}

	@Override
	public View inflate(int id) {
		return getLayoutInflater().inflate(id, null, false);
	}

	@Override
	public int getScreenWidth() {
		// Returns 0 until the splash view has been laid out, which is why the MIDlet start-up in
		// onResume waits for a non-zero width.
		return defaultView.getWidth();
	}

	@Override
	public int getScreenHeight() {
		return defaultView.getHeight();
	}
	
	@Override
	public void sendBackKeyDown() {
		
	}

	public View getDefaultView() {
		return defaultView;
	}

	public MIDlet getMIDlet() {
		return midlet;
	}
	
	public Handler getHandler(){
		return handler;
	}
	
	private MIDlet createMIDlet() {
		final Properties prop = new Properties();
		try {
			// The properties are read from the root of the class path; any load failure is
			// rethrown as unchecked and stops start-up.
			prop.load(getClass().getResourceAsStream("/" + JAD_PROPERTIES));
		} catch (Exception e) {
			throw new RuntimeException("error loading " + JAD_PROPERTIES, e);
		}
		String className = prop.getProperty(MIDLET_PROPERTY);
		// The MIDlet class name doubles as the record store application name, so stored records
		// are kept apart by MIDlet class.
		RecordStore.setApplicationName(className);
		ClassLoader clazzLoader = getClassLoader();
		// These statics are set before the class is instantiated, so the MIDlet's constructor can
		// already reach the activity, toolkit and properties.
		MIDlet.DEFAULT_ACTIVITY = this;
		MIDlet.DEFAULT_TOOLKIT = this;
		MIDlet.DEFAULT_APPLICATION_PROPERTIES = prop;
		try {
			MIDlet mid = (MIDlet) Class.forName(className, true, clazzLoader).newInstance();
			// A menu that arrived before the MIDlet existed is handed over once, then cleared.
			// onCreateOptionsMenu passes later menus directly. Both hold the activity's lock, so a
			// menu made while the MIDlet is being published is not lost.
			synchronized (this) {
				midlet = mid;
				if(menu!=null){
					mid.setMenu(menu);
					menu=null;
				}
			}
			return mid;
		} catch (Exception e) {
			throw new RuntimeException("unable to load class " + className, e);
		}
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}
	
	public void setCurrentDisplay(Displayable current){
		this.setContentView(current.getView());
	}

	@Override
	public void invokeAndWait(final Runnable runnable) {
		// On the UI thread the task runs inline; posting and waiting here would block the very
		// thread that must run it, so it would never finish.
		if (Thread.currentThread() == eventThread) {
			runnable.run();
		} else {
			final Runnable waitingRunnable = new Runnable() {
				
				@Override
				public void run() {
					// The posted task needs the lock, which the caller releases only inside
					// wait(), so notify cannot fire before the caller is waiting.
					synchronized (lock) {
						runnable.run();
						lock.notify();
					}
				}
			};
			synchronized (lock) {
				handler.post(waitingRunnable);
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	private Object lock = new Object();
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);// 自动横竖屏很关键的
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d("", "********this is a portrait");
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("", "this is a landscape *************");
		}
		initScreen();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ordering matters here: the Handler must be created on the UI thread to post to it, and
		// requestWindowFeature must come before setContentView.
		System.gc();
		handler = new Handler();
		eventThread = Thread.currentThread();
		setDeviceInfo();
		// redirect System.err and System.out to the log
		System.setErr(new PrintStream(new LogOutputStream(SYSTEM_ERR)));
		System.setOut(new PrintStream(new LogOutputStream(SYSTEM_OUT)));
		 //个推
	    PushManager.getInstance().initialize(this.getApplicationContext());
	   
		// Set before the splash is inflated, so the content is built with it.
		setTheme(R.style.MyTheme);
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.splash, null, false);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// No-title must be requested before content is set; it precedes setContentView below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		VMRuntime.getRuntime().setTargetHeapUtilization(
				TARGET_HEAP_UTILIZATION);// 设置堆内存利用率
    	
		this.defaultView=view;
		setContentView(view);
    	initMessage();
	}
	
	private void setDeviceInfo() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Fills the shared devicesInfo array, one slot per INFO_ constant; the slots for network
		// operator, CPU, model and release are stored as returned.
		devicesInfo[INFO_IMEI] = telephonyManager.getDeviceId();
		devicesInfo[INFO_PHONE_NUM] = telephonyManager.getLine1Number();
		//if the phone number is null , we set a specially value instead
		if(devicesInfo[INFO_PHONE_NUM]==null){
			devicesInfo[INFO_PHONE_NUM]="*******";
		}
		devicesInfo[INFO_NETWORK_OPERATOR] = telephonyManager.getNetworkOperatorName();
		devicesInfo[INFO_CPU]=Build.CPU_ABI;
		devicesInfo[INFO_MODEL]=Build.MODEL;
		devicesInfo[INFO_VERSION_RELEASE]=Build.VERSION.RELEASE;
	}

	@Override
	protected void onPause() {
		// A failure while pausing the MIDlet is rethrown, so super.onPause is not reached in that
		// case.
		try {
			if(midlet!=null){
				midlet.doPauseApp();
			}
			Log.d("javalzy", "Debug.stopMethodTracing()");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("unable to freeze app", e);
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (midletStarter == null) {
			// The MIDlet is created on a background thread that polls every 500 ms until
			// defaultView has a non-zero width. getScreenWidth and getScreenHeight read that view,
			// so the MIDlet never starts against a 0x0 screen. Only one such thread is started.
			midletStarter = new Thread(){
				public void run() {
					// If the view never gets a width, this loop keeps polling and the MIDlet is
					// never created.
					while(J2ABMIDletActivity.this.defaultView.getWidth()==0){
						try {
							Thread.sleep(500L);
							System.out.println("W:"+J2ABMIDletActivity.this.defaultView.getWidth()+",H:"+J2ABMIDletActivity.this.defaultView.getHeight()+",MW:"+defaultView.getMeasuredWidth()+",MH:"+defaultView.getMeasuredHeight());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					MIDlet currentMidlet = createMIDlet();
					midlet = currentMidlet;
					if (currentMidlet != null) {
						try {
							currentMidlet.doStartApp();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
			};
			midletStarter.start();
		} else if (midlet != null && !midletStarter.isAlive()) {
			// back from onPause: the paused MIDlet starts again
			midlet.doStartApp();
		}
	}
	
	/**
	 * Logs every asset name, recursing into each entry by appending its name to path; recursion
	 * ends at entries whose listing is empty.
	 */
	private void list(String path, AssetManager assetManager) throws IOException {
		String[] list = assetManager.list(path);
		Log.v(this.getClass().getName(), "found " + list.length + " assets for " + path);
		for (int i = 0; i < list.length; i++) {
			String name = list[i];
			Log.v(this.getClass().getName(), "asset " + i + "=" + name);
			list(path + name, assetManager);
		}
	}
	
	@Override
	protected void onDestroy() {
		try {
			if(midlet!=null){
				// The MIDlet is destroyed unconditionally and then dropped, so a later onResume
				// will not restart it.
				midlet.doDestroyApp(true);
				midlet=null;
			}
			// Ending the process here means the lines after this call are not expected to run.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			throw new RuntimeException("unable to destroy", e);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			android.os.Debug.stopMethodTracing();
			// The current Displayable decides whether the back key is consumed. On the splash,
			// before the MIDlet shows one, Android handles it.
			Displayable current = getMIDlet() == null ? null : javax.microedition.lcdui.Display.getDisplay(getMIDlet()).getCurrent();
			// Only the back key is routed; every other key goes straight to the default handling.
			return current != null ? current.onCancel() : super.onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void initScreen() {
		Display mDisplay = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
		.getDefaultDisplay();
		// The statics are refreshed on each configuration change, so they follow rotation;
		// orientation uses the same values as Display.getOrientation().
		displayWidth=mDisplay.getWidth();
		displayHeight=mDisplay.getHeight();
		orientation = mDisplay.getOrientation();
	}
	
	@Override
	public synchronized boolean onCreateOptionsMenu(Menu menu) {
		if(midlet!=null){
			midlet.setMenu(menu);
		}else{
			this.menu=menu;
		}
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Indexes into devicesInfo; six slots match the six constants 0 to 5.
	 */
	public static final byte INFO_IMEI=0,INFO_PHONE_NUM=1, INFO_NETWORK_OPERATOR=2, INFO_CPU=3, INFO_MODEL=4,INFO_VERSION_RELEASE=5;
	private static String[] devicesInfo = new String[6];
	/**
	 * Returns the shared array itself, so a caller's changes are seen by every other caller.
	 */
	public static String[] getDeviceInfo(){
		return devicesInfo;
	}
	
	public static String clientId;
	
	@Override
	public void setDefualTypeface(TextView mTx) {
	}
	
	/**
	 * The one open progress dialog; showProgress replaces it and closeProgress dismisses and
	 * clears it, so repeated closing does nothing.
	 */
	private static ProgressDialog mProgress = null;
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				Log.e(TAG, strRet);
				switch (msg.what) {
				// Code 1 carries a payment result string. The progress dialog is closed first,
				// then the signature is checked; any exception while parsing shows the raw result
				// in a dialog.
				case 1: 
				{
					closeProgress();
					BaseHelper.log(TAG, strRet);
					ResultChecker resultChecker;
					try {
						int start = strRet.indexOf("resultStatus=");
						// One character is dropped after the key and one before the next key, so
						// resultStatus={9000};memo= yields 9000.
						String resultStatus = strRet.substring(start + "resultStatus=".length() + 1, strRet.indexOf(";memo=") - 1);
						resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();

						System.out.println("J2ABMIDletActivity- mHandler--------->"+retVal);
						// 1: 签名校验失败, 2: 签名校验成功
						if (retVal == 1) {
							BaseHelper.showDialog(DEFAULT_ACTIVITY,"提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
						} else if (retVal == 2) {
							//进行交易状态同步
							subString(strRet);
							if (aliPayAuthenticate != null) {
								aliPayAuthenticate.sendAliPay_MessageAuthenticat(resultStatus,
										tradeStatus_Out_Trade_No, tradeStatus_Subject, 
										tradeStatus_Body, tradeStatus_total_fee);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper.showDialog(DEFAULT_ACTIVITY,"提示", strRet,R.drawable.infoicon);
					}
				}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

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
	 * 显示不可取消的进度对话框
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		// The cancelable argument is not applied; the dialog is always made non-cancelable.
		dialog.setCancelable(false);
		dialog.setOnCancelListener(new AlixOnCancelListener((Activity) context));
		dialog.show();
		// Replaces the shared reference, so closeProgress dismisses only the most recently shown
		// dialog.
		mProgress = dialog;
		return dialog;
	}
	
	/**
	 * 分解查询结果
	 * 
	 * @param result
	 *            支付返回结果
	 */
	private void subString(String result) {
		// 商户网站唯一订单号
		tradeStatus_Out_Trade_No = "out_trade_no=";
		// Each value is cut the same way: it starts one character past its key and ends one
		// character before the next key, e.g. out_trade_no="123"&subject= yields 123. Keys must
		// appear in this order, otherwise substring throws.
		tradeStatus_Out_Trade_No = result.substring(result.indexOf(tradeStatus_Out_Trade_No)+tradeStatus_Out_Trade_No.length()+1,result.indexOf("&subject=")-1);
		// 商品名称
		tradeStatus_Subject = "&subject=";
		tradeStatus_Subject = result.substring(result.indexOf(tradeStatus_Subject) + tradeStatus_Subject.length() + 1, result.indexOf("&body=") - 1);
		// 商品详情
		tradeStatus_Body = "&body=";
		tradeStatus_Body = result.substring(result.indexOf(tradeStatus_Body) + tradeStatus_Body.length() + 1,result.indexOf("&total_fee=") - 1);
		// 交易金额
		tradeStatus_total_fee = "&total_fee=";
		tradeStatus_total_fee = result.substring(result.indexOf(tradeStatus_total_fee) + tradeStatus_total_fee.length() + 1, result.indexOf("&notify_url=") - 1);
	}
	
	private static IAliPayMessage aliPayAuthenticate;
	public static IAliPayMessage getChannelAuthenticate() {
		return aliPayAuthenticate;
	}
	public static void setChannelAuthenticate(IAliPayMessage iAlipayAuthenticate) {
		aliPayAuthenticate = iAlipayAuthenticate;
	}
	
	/**
	 * 生成外部订单号
	 */
	public static String getOutTradeNo() {
		// Month to second gives ten characters; the random int, which may be negative, is appended
		// and the result cut to 15. For example 0315142530 plus -123456789 gives 0315142530-1234.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);

		Random random = new Random();
		key = key + random.nextInt();
		key = key.substring(0, 15);
		return key;
	}
	
	/**
	 * 检查商户PID和卖家ID是否已配置
	 */
	public static boolean checkInfo() {
		// Both identifiers must be non-null and non-empty.
		return PARTNER != null && PARTNER.length() > 0 && SELLER != null && SELLER.length() > 0;
	}
	
	private void initMessage(){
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
	
	private String getResponseName(String resultStatus) {
		// Codes not filled in by initMessage get a fixed not-found message instead of null.
		if (pMap.containsKey(resultStatus)) {
			return pMap.get(resultStatus);
		} else {
			return "未找到请求响应代码";
		}
	}
	
	/**
	 * The default merchant's PID
	 */
	public static final String PARTNER = "YOUR_PARTNER_ID";
	
	/**
	 * The default seller's seller ID
	 */
	public static final String SELLER = "YOUR_PARTNER_ID";
	
	/**
	 * 进度对话框取消时转发返回键
	 */
	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			this.mcontext = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}
}
