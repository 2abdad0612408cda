// Stand-in for the Umeng analytics SDK (com.umeng.analytics), whose Maven Central build lacks
// updateOnlineConfig and getConfigParams. Only the members the app calls; it records nothing and
// has no online config.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Records no session, unlike Umeng's.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** No online config: every key answers the empty string. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
