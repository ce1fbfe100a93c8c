// Stand-in for the Mogo SDK's interstitial listener.
package com.weltemex.mogo.itl;

import android.view.View;

import com.weltemex.mogo.adp.MogoCustomEventPlatformEnum;
import com.weltemex.mogo.adp.MogoInterstitialCustomEventPlatformAdapter;

public interface MogoInterstitialListener {
	boolean onInterstitialStaleDated(String staleType);
	boolean onInterstitialClickCloseButton();
	void onInterstitialCloseAd(boolean isCloseAd);
	void onInterstitialClickAd(String clickType);
	Class<? extends MogoInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(MogoCustomEventPlatformEnum type);
	View onInterstitialGetView();
	void onInitFinish();
	void onInterstitialRealClickAd(String clickType);
	void onShowInterstitialScreen(String screenType);
	void onVideoReward(String rewardName, double rewardAmount);
}
