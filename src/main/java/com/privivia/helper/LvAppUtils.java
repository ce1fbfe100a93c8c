/*
 * Java entry points called by the game: showFullAd maps the network name in LevConf.popAd to that
 * vender's interstitial, invokeURLOnWeb opens a URL in whatever app handles it, and onIAPSuccess
 * passes purchase results to native code.
 */
package com.privivia.helper;

import android.content.Intent;
import android.net.Uri;

import com.privivia.birdblessyou.AdAppxVender;
import com.privivia.birdblessyou.AdLevdoVender;
import com.privivia.birdblessyou.AdMogoVender;
import com.privivia.birdblessyou.AdMvVender;
import com.privivia.render.GameActivity;

public class LvAppUtils {
	/**
	 * Set after the first appx interstitial so the vender's init with LevConf.levAdKey runs once
	 * per process; the Started test helper resets it through reflection.
	 */
	private static boolean isAppxInit = false;

	private static native void nativeOnIAPSuccess(int itemCode, int procCode);

	/**
	 * Shows the full-screen ad of the network named by LevConf.popAd; other names show none.
	 */
	public static void showFullAd() {
		if ("mogo".equals(LevConf.popAd)) {
			AdMogoVender.showInterstitial();
		} else if ("mv".equals(LevConf.popAd)) {
			AdMvVender.showInterstitial();
		} else if ("levdo".equals(LevConf.popAd)) {
			AdLevdoVender.showInterstitial();
		} else if ("appx".equals(LevConf.popAd)) {
			// AdAppxVender has no lazy init of its own.
			if (!isAppxInit) {
				AdAppxVender.init(LevConf.levAdKey);
				isAppxInit = true;
			}
			AdAppxVender.showInterstitial();
		}
	}

	public static void invokeURLOnWeb(String url) {
		// Throws ActivityNotFoundException when no installed app handles the URI scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		GameActivity.instance.startActivity(intent);
	}

	public static void onIAPSuccess(int itemCode, int procCode) {
		nativeOnIAPSuccess(itemCode, procCode);
	}
}
