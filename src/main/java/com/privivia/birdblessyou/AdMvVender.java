/*
 * Shows Qhad float banners and interstitials using two ad space ids taken from one configuration
 * key. init splits the key and reads the ad containers. showBottomAd and showInterstitial run init
 * with LevConf.qhAdKey until isInitReady is set, and hideBottomAd closes the most recent float
 * banner.
 */
package com.privivia.birdblessyou;

import android.app.Activity;
import android.widget.LinearLayout;

import com.privivia.helper.LevConf;
import com.qhad.ads.sdk.adcore.Qhad;
import com.qhad.ads.sdk.interfaces.IQhBannerAd;
import com.qhad.ads.sdk.interfaces.IQhFloatbannerAd;
import com.qhad.ads.sdk.interfaces.IQhInterstitialAd;

public class  AdMvVender {
	private static String adSpaceidIntl = "YOUR_QH_INTERSTITIAL_SPACE_ID";
	private static String adSpaceidFloat = "YOUR_QH_FLOAT_BANNER_SPACE_ID";
	private static boolean isTest = false;	
	
	private static IQhFloatbannerAd floatBanner;
	private static IQhInterstitialAd interstitialAd;
	
	
	private static LinearLayout adTopLayout;
	private static LinearLayout  adBottomLayout;
	
	public AdMvVender(final Activity mainAppActivity) {
		
	}
	
	public static boolean isBannerReady = true;
	public static boolean isPopReady = true;
	
	public static boolean isInitReady = false;
	
	
	public static void close(){   
			Qhad.activityDestroy(PriviViaApp.instance);
		
	}
	
	private IQhBannerAd bannerad;
	

	
	// qhKey has the form "floatBannerSpaceId:interstitialSpaceId"
	public static void init( String qhKey ) {
		
		adTopLayout = PriviViaApp.instance.findViewById(R.id.ad_top);
		adBottomLayout = PriviViaApp.instance.findViewById(R.id.ad_bottom);

		
		// For example "f1:i2" yields float id f1 and interstitial id i2; a key without ':' gives a
		// one-element array, so idList[1] throws and isInitReady stays false.
		String [] idList = qhKey.split(":");
		adSpaceidFloat = idList[0];
		adSpaceidIntl = idList[1];
		
		if(adSpaceidFloat!= null && adSpaceidIntl!= null)  isInitReady = true;
		
	}
	  

	    
	    public static void showBottomAd() {
	    	if(!isInitReady){
    			init(LevConf.qhAdKey);
    		}
	    	 
	    	if(isInitReady)
	    	 floatBanner = Qhad.showFloatbannerAd(PriviViaApp.instance, adSpaceidFloat, isTest,
	                  Qhad.FLOAT_BANNER_SIZE.SIZE_DEFAULT,
	                  Qhad.FLOAT_LOCATION.BOTTOM); 		 
		}
	    
	    public static void hideBottomAd() {
	    	
	    	if(floatBanner!=null) 
	    		floatBanner.closeAds();
		}
	    
	    
	    public static void showInterstitial() {
	    	if(!isInitReady){
    			init(LevConf.qhAdKey);
    		}

	    	if(isInitReady)
	    		interstitialAd = Qhad.showInterstitial(PriviViaApp.instance, adSpaceidIntl, isTest);

		}
	
}
