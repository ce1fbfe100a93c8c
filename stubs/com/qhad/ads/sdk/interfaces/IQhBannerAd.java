// Stand-in for the Qhad SDK's banner handle (only declared as a field type).
package com.qhad.ads.sdk.interfaces;

public interface IQhBannerAd {
}
