// Stand-in for the Mogo SDK's banner listener.
package com.weltemex.mogo.controller.listener;

import android.view.ViewGroup;

import com.weltemex.mogo.adp.MogoBannerCustomEventPlatformAdapter;
import com.weltemex.mogo.adp.MogoCustomEventPlatformEnum;

public interface MogoListener {
	Class<? extends MogoBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(MogoCustomEventPlatformEnum type);
	void onReceiveAd(ViewGroup adView, String mogoInnerAdType);
	void onInitFinish();
	void onRequestAd(String requestResult);
	void onFailedReceiveAd();
	boolean onCloseAd();
	void onClickAd(String clickAdType);
	void onRealClickAd();
	void onCloseMogoDialog();
}
