/*
 * Wraps a MogoLayout banner and the MogoInterstitialManager default interstitial behind static
 * methods. init(key) finds the ad_top and ad_bottom containers in PriviViaApp.instance, builds a
 * hidden MogoLayout and attaches listeners to both ads; the onInitFinish callbacks of those
 * listeners set isInitReady. While that flag is false, showBottomAd and showInterstitial call init
 * with LevConf.mogoAdKey, then attach the banner to ad_bottom or show the interstitial.
 * hideBottomAd detaches the banner, and close clears it.
 */
package com.privivia.birdblessyou;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltemex.mogo.adp.MogoBannerCustomEventPlatformAdapter;
import com.weltemex.mogo.adp.MogoCustomEventPlatformEnum;
import com.weltemex.mogo.adp.MogoInterstitialCustomEventPlatformAdapter;
import com.weltemex.mogo.av.MogoLayout;
import com.weltemex.mogo.controller.listener.MogoListener;
import com.weltemex.mogo.itl.MogoInterstitial;
import com.weltemex.mogo.itl.MogoInterstitialListener;
import com.weltemex.mogo.itl.MogoInterstitialManager;
import com.privivia.helper.LevConf;

public class AdMogoVender {


	private static Activity instance;
	private static LinearLayout adTopLayout;
	private static LinearLayout  adBottomLayout;
	
	public static boolean isBannerReady = true;
	public static boolean isPopReady = true;
	private static AdMogoVender shareInstance;
	
	private static String mogoID = "YOUR_MOGO_APP_KEY";
	/**
	 * Set only from the banner and interstitial onInitFinish callbacks, so it stays false between
	 * an init call and the SDK reporting back; close does nothing while it is false.
	 */
	public static boolean isInitReady = false;
	
	
	
	public static AdMogoVender shareInstance() {
		if (shareInstance == null) {
			shareInstance = new AdMogoVender();
		}
		
		return shareInstance;
	}
	
	
	
	public static void close(){  
		if(isInitReady){
			MogoLayout.clear();
			// adsMogoView is null if init never ran, hence the check before clearThread.
			if(adsMogoView!=null) adsMogoView.clearThread();
		}
	}
	
	/**
	 * Needs PriviViaApp.instance with its content view set, since the ad containers are looked
	 * up by id. Each call replaces adsMogoView with a new layout; the old one is cleared and
	 * detached first.
	 */
	public static void init(String idKey ) {
		instance = PriviViaApp.instance;
		mogoID = idKey;
		adTopLayout = instance.findViewById(R.id.ad_top);
		adBottomLayout = instance.findViewById(R.id.ad_bottom);
		
		// init runs again whenever an ad is requested before onInitFinish fires, so the previous
		// layout's thread is cleared and the layout detached before a new one replaces it.
		if(adsMogoView!=null){
			adsMogoView.clearThread();
			if(adsMogoView.getParent() != null) ((ViewGroup)adsMogoView.getParent()).removeView(adsMogoView);
		}
		adsMogoView = new MogoLayout(instance,  mogoID, 3);  
		adsMogoView.isOtherSizes = true;
		// Stays invisible until showBottomAd makes it visible and adds it to ad_bottom.
		adsMogoView.setVisibility(View.INVISIBLE);
		
		adsMogoView.setMogoListener(new MogoListener() {

			@Override
            public Class<? extends MogoBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(MogoCustomEventPlatformEnum type) {
                return null;
            }

		@Override
		public void onReceiveAd(ViewGroup adView,
				String mogoInnerAdType) {
			
		}

		@Override
		public void onInitFinish() {
			isInitReady = true;
		}

		@Override
		public void onRequestAd(String requestResult) {
		}

		@Override
		public void onFailedReceiveAd() {
		}

		@Override
		public boolean onCloseAd() {
			return false;
		}

		@Override
		public void onClickAd(String clickAdType) {
		}

		@Override
		public void onRealClickAd() {
		}

		@Override
		public void onCloseMogoDialog() {
		}});
		
		
		// The app key and activity are set before initDefaultInterstitial, and
		// defaultInterstitial() is only read afterwards to attach the listener.
		MogoInterstitialManager.setDefaultInitAppKey(mogoID);
		MogoInterstitialManager.setInitActivity(instance);
		MogoInterstitialManager.shareInstance().initDefaultInterstitial();
		MogoInterstitialManager.shareInstance().defaultInterstitial().setMogoInterstitialListener(new MogoInterstitialListener() {
			
			
			@Override
			public boolean onInterstitialStaleDated(String staleType) {
				return false;
			}
			
			@Override
			public boolean onInterstitialClickCloseButton() {
				return false;
			}
			
			@Override
			public void onInterstitialCloseAd(boolean isCloseAd) {
				
			}
			
			@Override
			public void onInterstitialClickAd(String clickType) {
				
			}

			@Override
			public Class<? extends MogoInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
					MogoCustomEventPlatformEnum type) {
				return null;
			}

			@Override
			public View onInterstitialGetView() {
				return null;
			}

			@Override
			public void onInitFinish() {
				isInitReady = true;				
			}

			@Override
			public void onInterstitialRealClickAd(String clickType) {
				
			}

			@Override
			public void onShowInterstitialScreen(String screenType) {
				
			}

			@Override
			public void onVideoReward(String rewardName, double rewardAmount) {
				
			}
		} );
		
		
		
	}
	  

	    public static  MogoLayout adsMogoView;  
	    public MogoInterstitial interstitial;

	    
	    /**
	     * Synchronized on the class so concurrent calls do not interleave init and addView;
	     * exceptions, such as a null adBottomLayout when the layout lacks ad_bottom, are caught
	     * and printed.
	     */
	    public synchronized static void showBottomAd() {
	    	try{
	    		if(!isInitReady){
	    			init(LevConf.mogoAdKey);
	    		}
				adsMogoView.setVisibility(View.VISIBLE);
				// A view that still has a parent cannot be added again, since addView throws
				// IllegalStateException in that case.
				if(adsMogoView.getParent() != null) adBottomLayout.removeView(adsMogoView);
	    	 	adBottomLayout.addView(adsMogoView);
	    	} catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	    
	    public static void hideBottomAd() {
	    	if(adsMogoView!=null &&  adBottomLayout!=null){
	    		if(adsMogoView.getParent() != null) adBottomLayout.removeView(adsMogoView);
	    	}
		}
	    
	    public static void showInterstitial() {
	    	
	    	
	    	try{
	    		// defaultInterstitialShow(true) follows immediately, even when this init has only
	    		// just started and its onInitFinish has not been received.
	    		if(!isInitReady){
	    			init(LevConf.mogoAdKey);
	    		}
		    	Log.v("mogo", "showInterstitial now....");
				MogoInterstitialManager.shareInstance().defaultInterstitialShow(true);
				

	    	} catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	  
	    
	    /**
	     * flag goes straight to View.setVisibility, so it must be VISIBLE, INVISIBLE or GONE;
	     * adsMogoView must already exist.
	     */
	    public void adsShowView(final int flag) {
	    	adsMogoView.setVisibility(flag);
		}

	    
	    

	    public void initInterstitial() {
	    	String mogoID = "YOUR_MOGO_LEWEI_APP_KEY";
	    	boolean isRotate = true;

	   	 interstitial = new MogoInterstitial(instance, mogoID, isRotate);
	   }
	    
	    public void initLeweiAd() {
	    	String mogoID = "YOUR_MOGO_LEWEI_APP_KEY";
	    	adsMogoView = new MogoLayout(instance, mogoID);
	    	adsMogoView.isOtherSizes = true;	    
	    						    	
	   	}
	    
	    private void initTopAd(final RelativeLayout parentLayout) {

	    	String mogoID = "YOUR_MOGO_LEWEI_APP_KEY";
			// This local MogoLayout shadows the static adsMogoView and is pinned full width,
			// content height, to the top of parentLayout.
			MogoLayout adsMogoView = new MogoLayout(instance,  mogoID);       
	        adsMogoView.setVisibility(View.VISIBLE);  
	      
	        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
	        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);  
	        parentLayout.addView(adsMogoView, layoutParams);  
	    
	   	}
	    
	    
	    

		public int onInterstitialSucceed(String arg0) {

			Log.v("AdsMogo", "=====onInterstitialSucceed=====:" + arg0);

			isPopReady = true;
			return 15;
		}


	
}
