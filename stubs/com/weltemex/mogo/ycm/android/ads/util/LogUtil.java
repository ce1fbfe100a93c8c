// Stand-in for the ad SDK's LogUtil: writes to the Android log.
package com.weltemex.mogo.ycm.android.ads.util;

import android.util.Log;

public final class LogUtil {
	public static void addLog(String msg) {
		Log.d("AdMogo", msg);
	}
}
