/*
 * Sets up process-wide state when the application process starts. The constructor stores the
 * object in a static field, so the static accessors can hand out the application context to code
 * with no context of its own. onCreate then starts a background handler thread and a main-thread
 * handler, initializes the push SDK, the image loader, the user manager, logging and the crash
 * handler, and registers a log receiver driven by a repeating alarm. The version accessors read
 * the package manager and package name captured in onCreate, so their results depend on onCreate
 * having run first.
 */
package cn.zenlenix.driver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.zenlenix.driver.constants.GlobalConstants;
import cn.zenlenix.driver.constants.IntentConstants;
import cn.zenlenix.driver.exception.CrashHandler;
import cn.zenlenix.driver.manager.UserManager;
import cn.zenlenix.driver.receiver.LogReceiver;
import cn.zenlenix.driver.utils.LogUtil;
import cn.zenlenix.driver.utils.imageloader.ImageLoaderUtils;
import cn.jpush.android.api.JPushInterface;

/**
 * Application
 */
public class JDApplication extends Application {
	private static final String TAG = JDApplication.class.getName();

	/**
	 * Assigned in the constructor, which runs before onCreate, so getInstance and getContext
	 * return this object even during early initialization.
	 */
	private static JDApplication instance;

	/**
	 * Zero means the version has not been read yet; getVersionCode fills it on first use and
	 * returns the cached value after that.
	 */
	private static int versionCode;
	private static PackageManager packageManager;
	private static String packageName;
	private static AlarmManager alarmManager;

	public UserManager userManager;

	public JDApplication() {
		super();
		JDApplication.instance = this;
	}

	public static JDApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return getInstance();
	}

	public static int getVersionCode() {
		// If the lookup throws, the value stays 0, so the next call tries again.
		if (versionCode == 0) {
			try {
				versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}

	public static String getVersionName() {
		// Returned when onCreate has not yet set packageManager, or when the package lookup
		// throws.
		String version = "0.0";
		if (packageManager != null) {
			try {
				version = packageManager.getPackageInfo(packageName, 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return version;
	}

	public static AlarmManager getAlarmManager() {
		if (alarmManager == null) {
			alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
		}
		return alarmManager;
	}

	private LogReceiver logReceiver;

	private void setupLogAlarm() {
		// The null check turns repeated calls into no-ops once the receiver exists, so the
		// receiver is registered and the alarm scheduled only once per instance.
		if (this.logReceiver == null) {
			this.logReceiver = new LogReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(IntentConstants.actionLogDelete);
			this.registerReceiver(this.logReceiver, intentFilter);

			Intent intent = new Intent(IntentConstants.actionLogDelete);
			// Request code 0 with FLAG_UPDATE_CURRENT means a later request for the same action
			// reuses the existing PendingIntent instead of creating a second one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The first trigger time is now, so the first broadcast fires at once, then again
			// every 10,800,000 ms (3 × 3600 × 1000).
			AlarmManager alarmManager = getAlarmManager();
			// 每三小时触发一次
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10800000L,
					pendingIntent);
		}
	}

	private Handler workerHandler;
	private Handler mainHandler;

	public Handler getMainHandler() {
		return mainHandler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread workerThread = new HandlerThread("global_worker_thread");
		workerThread.start();
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		workerHandler = new Handler(workerThread.getLooper());
		mainHandler = new Handler(Looper.getMainLooper());

		// Push debug output is on exactly when GlobalConstants.enabled is false.
		JPushInterface.setDebugMode(!GlobalConstants.enabled);

		// SDK初始化
		JPushInterface.init(this);

		// 配置图片库
		ImageLoaderUtils.initImageLoader(this);

		userManager = new UserManager(this);

		// Until these two fields are set, getVersionName returns "0.0".
		packageName = getPackageName();
		packageManager = getPackageManager();

		// 注册log打印类
		LogUtil.plant(new LogUtil.DebugTree());

		setupLogAlarm();
		// 开启崩溃捕获类
		CrashHandler.getInstance().init(this);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Only unregisters if setupLogAlarm registered the receiver; unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		if (this.logReceiver != null) {
			this.unregisterReceiver(this.logReceiver);
		}
	}

}
