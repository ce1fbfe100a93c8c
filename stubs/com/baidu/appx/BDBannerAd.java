// Stand-in for the Baidu appx SDK's banner view: no network, a plain placeholder strip.
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BDBannerAd extends TextView {
	public interface BannerAdListener {
		void onAdvertisementViewWillStartNewIntent();
		void onAdvertisementViewDidShow();
		void onAdvertisementDataDidLoadSuccess();
		void onAdvertisementDataDidLoadFailure();
		void onAdvertisementViewDidClick();
	}

	public BDBannerAd(Activity activity, String apiKey, String adId) {
		super(activity);
		setText("Baidu Appx");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF1565C0);
		setGravity(Gravity.CENTER);
		setHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	/**
	 * The listener is dropped, so no callback ever fires here, unlike the SDK's banner, which
	 * reports its events to it.
	 */
	public void setAdListener(BannerAdListener listener) {
	}
}
