// Stand-in for Umeng's online config: the "server" is the properties file named by -Donlineconfig.file.
package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class OnlineConfigAgent {
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	/**
	 * The flag is ignored in this stub, while the SDK uses it to turn on its debug logging.
	 */
	public void setDebugMode(boolean debug) {
	}

	public void updateOnlineConfig(Context context) {
		String file = System.getProperty("onlineconfig.file");
		if (file == null) return;
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			p.load(r);
		} catch (Exception e) {
			Log.w("OnlineConfigAgent", "update failed", e);
			return;
		}
		SharedPreferences.Editor ed = context.getSharedPreferences("umeng_online_config", 0).edit();
		for (String k : p.stringPropertyNames()) ed.putString(k, p.getProperty(k));
		ed.commit(); // UMGameAgent.getConfigParams reads this prefs file
	}
}
