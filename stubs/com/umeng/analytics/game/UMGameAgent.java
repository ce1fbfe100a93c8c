// Stand-in for Umeng's game analytics: events are only logged; online config as in OnlineConfigAgent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class UMGameAgent {
	public static void init(Context context) {
		Log.d("UMGameAgent", "init " + context);
	}

	/**
	 * This stub only logs here and in onPause, while the SDK records session time for its
	 * statistics.
	 */
	public static void onResume(Context context) {
		Log.d("UMGameAgent", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d("UMGameAgent", "onPause " + context);
	}

	public static void updateOnlineConfig(Context context) {
		OnlineConfigAgent.getInstance().updateOnlineConfig(context);
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_config", 0).getString(key, null);
	}
}
