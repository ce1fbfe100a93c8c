// Stand-in for the Mogo SDK's interstitial manager: holds the default interstitial.
package com.weltemex.mogo.itl;

import android.app.Activity;

public class MogoInterstitialManager {
	private static final MogoInterstitialManager INSTANCE = new MogoInterstitialManager();
	private static String appKey;
	private static Activity initActivity;
	private MogoInterstitial defaultInterstitial;

	public static void setDefaultInitAppKey(String key) {
		appKey = key;
	}

	public static void setInitActivity(Activity activity) {
		initActivity = activity;
	}

	public static MogoInterstitialManager shareInstance() {
		return INSTANCE;
	}

	public void initDefaultInterstitial() {
		defaultInterstitial = new MogoInterstitial(initActivity, appKey, true);
	}

	public MogoInterstitial defaultInterstitial() {
		return defaultInterstitial;
	}

	public void defaultInterstitialShow(boolean isWait) {
		defaultInterstitial.show();
	}
}
