// Stand-in for the Mogo SDK's interstitial custom-event adapter base (only used as a type bound).
package com.weltemex.mogo.adp;

public class MogoInterstitialCustomEventPlatformAdapter {
}
