// Stand-in for the Umeng update SDK, which no registry serves. There is no update server: every
// check reports "no update" (status 1, as MoreActivity$UpdateResultListener reads it) to the registered listener.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	/** Status of a check that found no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** The update dialog never shows (see showUpdateDialog), so its buttons never report. */
	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	/** Only called for a found update, which this stand-in never reports: nothing to show. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	private static void check() {
		if (updateListener != null) {
			updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
		}
	}
}
