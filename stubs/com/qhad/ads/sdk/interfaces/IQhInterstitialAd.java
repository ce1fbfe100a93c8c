// Stand-in for the Qhad SDK's interstitial handle.
package com.qhad.ads.sdk.interfaces;

public interface IQhInterstitialAd {
	void closeAds();
}
