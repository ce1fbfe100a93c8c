// Stand-in for the Qhad (360) ad SDK's entry point: plain placeholder banner and Dialog, no network.
package com.qhad.ads.sdk.adcore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qhad.ads.sdk.interfaces.IQhFloatbannerAd;
import com.qhad.ads.sdk.interfaces.IQhInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Qhad {
	public enum FLOAT_BANNER_SIZE { SIZE_DEFAULT }

	public enum FLOAT_LOCATION { BOTTOM }

	// shown and not yet closed, for activityDestroy
	private static final List<Ad> shown = new ArrayList<Ad>();

	private static class Ad implements IQhFloatbannerAd, IQhInterstitialAd {
		final Activity activity;
		ViewGroup parent;
		View banner;
		Dialog dialog;

		Ad(Activity activity) {
			this.activity = activity;
			shown.add(this);
		}

		@Override
		public void closeAds() {
			shown.remove(this);
			if (banner != null) parent.removeView(banner);
			if (dialog != null) dialog.dismiss();
		}
	}

	public static void activityDestroy(Activity activity) {
		for (Ad ad : new ArrayList<Ad>(shown)) {
			if (ad.activity == activity) ad.closeAds();
		}
	}

	/**
	 * spaceId, test, size and location are ignored in this stub, which always docks a plain strip
	 * at the bottom; the SDK uses them to choose and place its ad.
	 */
	public static IQhFloatbannerAd showFloatbannerAd(Activity activity, String spaceId, boolean test,
			FLOAT_BANNER_SIZE size, FLOAT_LOCATION location) {
		TextView v = new TextView(activity);
		v.setText("Qhad");
		v.setTextColor(Color.WHITE);
		v.setBackgroundColor(0xFF2E7D32);
		v.setGravity(Gravity.CENTER);
		v.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
		Ad ad = new Ad(activity);
		ad.banner = v;
		ad.parent = activity.findViewById(android.R.id.content);
		ad.parent.addView(v, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM)); // full width, own height
		return ad;
	}

	public static IQhInterstitialAd showInterstitial(Activity activity, String spaceId, boolean test) {
		Ad ad = new Ad(activity);
		ad.dialog = new Dialog(activity);
		ad.dialog.setTitle("Qhad");
		ad.dialog.show();
		return ad;
	}
}
