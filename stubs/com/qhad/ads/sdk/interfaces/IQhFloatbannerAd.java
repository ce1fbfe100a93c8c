// Stand-in for the Qhad SDK's float banner handle.
package com.qhad.ads.sdk.interfaces;

public interface IQhFloatbannerAd {
	void closeAds();
}
