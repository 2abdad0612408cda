// Stand-in for the JPush push SDK (cn.jpush.android), which no registry serves. There is no push
// service: init gives the device a registration id (random hex, kept in the app's
// SharedPreferences so it stays the same), and the action and extra names are the ones the app's
// JPushReceiver and manifest use. Pushes reach the receiver only as broadcasts sent with them.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS_NAME = "jpush";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private static String registrationId = "";

	/**
	 * Does nothing here, unlike the real SDK, where it turns on debug logging.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/** Reads the device's registration id, making and storing one the first time. */
	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			byte[] bytes = new byte[8];
			new SecureRandom().nextBytes(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b));
			}
			id = sb.toString();
			prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
		}
		registrationId = id;
	}

	/** The id given by init; empty before init. */
	public static String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
