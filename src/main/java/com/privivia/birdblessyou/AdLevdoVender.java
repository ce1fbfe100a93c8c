/*
 * Drives a Baidu mobads banner and interstitial through static state. init sets up BaiduManager,
 * takes the main key from its argument and the banner, pop and wall keys from LevConf, and finds
 * the top and bottom containers. It then creates the banner AdView and the InterstitialAd, starts
 * the first interstitial load and finally sets isInitReady. showBottomAd and showInterstitial run
 * init with LevConf.levdoAdKey when it hasn't run yet. hideBottomAd checks for null instead, so
 * before init it does nothing. After each dismissal the interstitial listener loads a new ad, so a
 * later show finds one ready.
 */
package com.privivia.birdblessyou;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.BaiduManager;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.privivia.helper.LevConf;

import org.json.JSONObject;

public class AdLevdoVender {

	private static LinearLayout adBottomLayout = null;
	private static LinearLayout adTopLayout;
	public static boolean isBannerReady = true;
	public static boolean isPopReady = true;
	private static AdView adView = null;
	private static InterstitialAd interAd;

	public static void splashAd() {
	}

	public AdLevdoVender(Activity mainAppActivity) {
	}

	private static String levAdKey = "YOUR_APP_SID";
	private static String levAdKey_banner = "YOUR_APP_SID";
	private static String levAdKey_pop = "YOUR_APP_SID";
	private static String levAdKey_wall = "YOUR_APP_SID";

	public static String getLevAdKey() {
		return levAdKey;
	}

	public static void setLevAdKey(String levAdKey) {
		AdLevdoVender.levAdKey = levAdKey;
	}

	/**
	 * Set only on the last line of init. If init throws partway, this stays false and the next
	 * show call runs init again.
	 */
	public static boolean isInitReady = false;

	/**
	 * Each call builds new AdView and InterstitialAd objects and replaces the earlier ones in the
	 * static fields.
	 */
	public static void init(String levAdKey) {
		BaiduManager.init(PriviViaApp.instance);
		AdLevdoVender.levAdKey = levAdKey;
		levAdKey_banner = LevConf.levAdKey_banner;
		levAdKey_pop = LevConf.levAdKey_pop;
		levAdKey_wall = LevConf.levAdKey_wall;
		adBottomLayout = PriviViaApp.instance
				.findViewById(R.id.ad_bottom);
		adTopLayout = PriviViaApp.instance
				.findViewById(R.id.ad_top);

		// The app SID and the app secret are both set from the same levAdKey argument.
		AdView.setAppSid(PriviViaApp.instance, levAdKey);
		AdView.setAppSec(PriviViaApp.instance, levAdKey);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });

		RelativeLayout relativeLayout = new RelativeLayout(
				PriviViaApp.instance);
		// 创建一个banner广告
		adView = new AdView(PriviViaApp.instance, levAdKey_banner);
		adView.setListener(new AdViewListener() {

			@Override
			public void onAdSwitch() {

			}

			@Override
			public void onAdShow(JSONObject arg0) {

			}

			@Override
			public void onAdReady(AdView arg0) {

			}

			@Override
			public void onAdFailed(String arg0) {

			}

			@Override
			public void onAdClick(JSONObject arg0) {

			}
		});

		interAd = new InterstitialAd(PriviViaApp.instance, levAdKey_pop);
		interAd.setListener(new InterstitialAdListener() {

			@Override
			public void onAdReady() {
				Log.i("InterstitialAd", "onAdReady");
			}

			@Override
			public void onAdPresent() {
				Log.i("InterstitialAd", "onAdPresent");
			}

			@Override
			public void onAdFailed(String arg0) {
				Log.i("InterstitialAd", "onAdFailed");
			}

			@Override
			public void onAdDismissed() {
				Log.i("InterstitialAd", "onAdDismissed");
				// Starts loading the next ad as soon as the current one closes, so the following
				// showInterstitial can present it without waiting.
				interAd.loadAd();
			}

			@Override
			public void onAdClick(InterstitialAd arg0) {
				Log.i("InterstitialAd", "onAdClick");
			}
		});

		interAd.loadAd();

		isInitReady = true;
	}

	public static void showBottomAd() {
		if (!isInitReady) {
			init(LevConf.levdoAdKey);
		}
		// Clearing the container first removes the banner if it is already attached, so addView
		// does not fail on a view that has a parent.
		adBottomLayout.removeAllViews();
		adBottomLayout.addView(adView);
	}

	public static void hideBottomAd() {
		// Both fields stay null until init runs, so hiding before any show does nothing.
		if (adBottomLayout != null && adView != null) {
			adBottomLayout.removeView(adView);
		}
	}

	public static void showInterstitial() {
		if (!isInitReady) {
			init(LevConf.levdoAdKey);
		}
		Log.e("AdLevdoVender", "showInterstitial");
		// When no ad is ready, a load is requested and nothing appears; the caller has to call
		// again later to show it.
		if (interAd.isAdReady()) {
			interAd.showAd(PriviViaApp.instance);
		} else {
			interAd.loadAd();
		}
	}
}
