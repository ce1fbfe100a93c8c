// Stand-in for the Baidu appx SDK's interstitial: loads at once, shows a plain Dialog.
package com.baidu.appx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class BDInterstitialAd {
	public interface InterstitialAdListener {
		void onAdvertisementViewWillStartNewIntent();
		void onAdvertisementViewDidShow();
		void onAdvertisementDataDidLoadSuccess();
		void onAdvertisementDataDidLoadFailure();
		void onAdvertisementViewDidClick();
		void onAdvertisementViewDidHide();
	}

	private final Activity activity;
	private InterstitialAdListener listener;
	private boolean loaded;

	/**
	 * apiKey and adId are ignored in this stub, while the SDK uses them to request an ad over the
	 * network.
	 */
	public BDInterstitialAd(Activity activity, String apiKey, String adId) {
		this.activity = activity;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listener.onAdvertisementDataDidLoadSuccess();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void showAd() {
		Dialog d = new Dialog(activity);
		d.setTitle("Baidu Appx");
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				loaded = false;
				listener.onAdvertisementViewDidHide();
			}
		});
		d.show();
		listener.onAdvertisementViewDidShow();
	}
}
