/*
 * Shows a banner and an interstitial ad from the Baidu appx SDK through static fields shared by
 * static methods. init must run before the show and hide methods, because they use the container
 * and the ad objects without null checks. init finds the bottom container in PriviViaApp.instance,
 * creates both ad objects with fixed key strings and starts the first interstitial load. Every
 * listener callback is empty, so load results reach the code only through isLoaded in
 * showInterstitial.
 */
package com.privivia.birdblessyou;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;

public class AdAppxVender {

	public static boolean isBannerReady = true;
	public static boolean isPopReady = true;
	private static LinearLayout adBottomLayout;
	private static BDBannerAd bannerAdView;
	private static BDInterstitialAd appxInterstitialAdView;

	public static void splashAd() {
	}

	public AdAppxVender(Activity mainAppActivity) {
	}

	public static void init(String levAdKey) {
		adBottomLayout = PriviViaApp.instance
				.findViewById(R.id.ad_bottom);
		bannerAdView = new BDBannerAd(PriviViaApp.instance,
				"YOUR_APPX_API_KEY", "YOUR_APPX_BANNER_AD_ID");
		bannerAdView.setAdListener(new BDBannerAd.BannerAdListener() {
			@Override
			public void onAdvertisementViewWillStartNewIntent() {
			}

			@Override
			public void onAdvertisementViewDidShow() {
			}

			@Override
			public void onAdvertisementDataDidLoadSuccess() {
			}

			@Override
			public void onAdvertisementDataDidLoadFailure() {
			}

			@Override
			public void onAdvertisementViewDidClick() {
			}
		});

		appxInterstitialAdView = new BDInterstitialAd(PriviViaApp.instance,
				"YOUR_APPX_API_KEY", "YOUR_APPX_INTERSTITIAL_AD_ID");
		appxInterstitialAdView.setAdListener(new BDInterstitialAd.InterstitialAdListener() {
			@Override
			public void onAdvertisementViewWillStartNewIntent() {
			}

			@Override
			public void onAdvertisementViewDidShow() {
			}

			@Override
			public void onAdvertisementDataDidLoadSuccess() {
			}

			@Override
			public void onAdvertisementDataDidLoadFailure() {
			}

			@Override
			public void onAdvertisementViewDidClick() {
			}

			@Override
			public void onAdvertisementViewDidHide() {
			}
		});
		// Loading starts here, so the first showInterstitial call can already find an ad loaded.
		appxInterstitialAdView.loadAd();
	}

	public static void showBottomAd() {
		// Clearing the container first keeps it holding only the banner. It also detaches the
		// banner if it is already there, so addView does not reject a view that has a parent.
		adBottomLayout.removeAllViews();
		adBottomLayout.addView(bannerAdView);
	}

	public static void hideBottomAd() {
		adBottomLayout.removeView(bannerAdView);
	}

	public static void showInterstitial() {
		Log.e("AdLevdoVender", "showInterstitial");
		// When nothing is loaded, nothing is shown. A load is requested instead, and the ad
		// appears only on a later call.
		if (appxInterstitialAdView.isLoaded()) {
			appxInterstitialAdView.showAd();
		} else {
			appxInterstitialAdView.loadAd();
		}
	}
}
