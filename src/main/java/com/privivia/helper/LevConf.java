/*
 * Reads ad settings from UMGameAgent online configuration into static fields and picks one banner
 * and one pop-up ad name by weighted random draw. setContext must run first, since every method
 * reads the stored activity. initLevConfig fills the flags and keys and decides isShowAd,
 * getConfList parses the banner and pop lists, and only then can getBanner and getPop draw from
 * them.
 */
package com.privivia.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.privivia.birdblessyou.R;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LevConf {
    private static final String TAG = LevConf.class.getSimpleName();
	public static LinearLayout adWapsBanner;
	private static LinearLayout adTopLayout;
	private static LinearLayout adBottomLayout;
	private static Activity instance;
	private static String wapsID = "YOUR_WAPS_APP_ID";
	private static List<AdConf> bannerArrayList;
	private static List<AdConf> popArrayList;
	public static String bannerAd;
	public static String popAd;
	private static String bannerStringList;
	private static String popStringList;
	public boolean isReady = false;
	public boolean isIntReady = false;
	
	
	/**
	 * Stores the activity the same way setContext does; the static methods never need an instance.
	 */
	public LevConf(final Activity mainAppActivity) {
		
		instance = mainAppActivity;
		
	}
	
	public static void setContext(final Activity mainAppActivity) {
		instance = mainAppActivity;
	}

	public static void initLevConfig() {
		try {	
		adTopLayout = instance.findViewById(R.id.ad_top);
		adBottomLayout = instance.findViewById(R.id.ad_bottom);
	
		UMGameAgent.updateOnlineConfig(instance);
		
		showAd = UMGameAgent.getConfigParams(instance, "adShow");
		Log.d(TAG, "\ngetConfigParams: "
				+ showAd );

		levAdKey = UMGameAgent.getConfigParams(instance, "levAdKey");
		Log.d(TAG, "\ngetConfigParams: "
				+ showAd );

		
		showMini = UMGameAgent.getConfigParams(instance, "showMini");
		
		Log.d(TAG, "\ngetConfigParams: "
				+ showMini);
		
		showPop = UMGameAgent.getConfigParams(instance, "showPop");
		Log.d(TAG, "\ngetConfigParams: "
				+ showPop);

		showWall = UMGameAgent.getConfigParams(instance, "showWall");
		Log.d(TAG, "\ngetConfigParams: "
				+ showWall );

		closeVersion = UMGameAgent.getConfigParams(instance, "closeVersion");
		Log.d(TAG, "\ngetConfigParams: "
				+ showAd );
		
		mogoAdKey = UMGameAgent.getConfigParams(instance, "mogoAdKey");
		Log.d(TAG, "\ngetConfigParams: "
				+ mogoAdKey );
		qhAdKey = UMGameAgent.getConfigParams(instance, "qhAdKey");
		Log.d(TAG, "\ngetConfigParams: "
				+ qhAdKey );
		levdoAdKey = UMGameAgent.getConfigParams(instance, "levdoAdKey");
		Log.d(TAG, "\ngetConfigParams: "
				+ levdoAdKey );
		levAdKey_banner = UMGameAgent.getConfigParams(instance, "levAdKey_banner");
		Log.d(TAG, "\ngetConfigParams: "
				+ levAdKey_banner );
		levAdKey_pop = UMGameAgent.getConfigParams(instance, "levAdKey_pop");
		Log.d(TAG, "\ngetConfigParams: "
				+ levAdKey_pop );
		levAdKey_wall = UMGameAgent.getConfigParams(instance, "levAdKey_wall");
		Log.d(TAG, "\ngetConfigParams: "
				+ levAdKey_wall );
		// Set true before the version checks, so any exception below, such as a
		// NumberFormatException from a non-numeric closeVersion entry, ends the method with ads
		// still enabled.
		isShowAd = true;

		
		//判断版本出显示广告
        PackageInfo pi = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
		// Ads stay on only when adShow is "true" and the installed versionCode is not listed in
		// closeVersion; for example closeVersion "12,13" with versionCode 13 sets isShowAd false.
		if(showAd.equals("true")){
			String []  verList = closeVersion.split(",");
		
			for(int i = 0;i<verList.length;i++){
				int verCode = Integer.valueOf(verList[i]);
				if(pi.versionCode == verCode){
					isShowAd = false;
					break; 
				}
			}
			
		}else{
			isShowAd = false;
		}

		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
            e.printStackTrace();
        }
		
	}

	public static String showAd;
	public static String showPop;
	public static String showMini;
	public static String showWall;
	//closeVersion
	public static String closeVersion;
	public static String mogoAdKey;
	public static String qhAdKey;
	public static String levdoAdKey;
	public static String levAdKey_banner;
	public static String levAdKey_pop;
	public static String levAdKey_wall;
	public static String levAdKey;
	/**
	 * True when ads may be shown; decided by initLevConfig and read by PriviViaApp before showing
	 * ads.
	 */
	public static boolean isShowAd ;
	
	
	

	 /**
	  * Parses lists of the form "name:rate,name:rate" into fresh lists on each call; entries that
	  * do not split into exactly two parts are skipped, while a non-numeric rate throws
	  * NumberFormatException to the caller.
	  */
	 public static  void getConfList(){
		 
		 bannerStringList = UMGameAgent.getConfigParams(instance, "bannerList");
		 popStringList =  UMGameAgent.getConfigParams(instance, "popList");
		 
		 bannerArrayList = new ArrayList<AdConf>();
		 String []  bannerList = bannerStringList.split(",");
			for(int i = 0;i<bannerList.length;i++){
				String [] oneItem = bannerList[i].split(":");
				if(oneItem.length==2){
				int prizeRate = Integer.valueOf(oneItem[1]);				
				AdConf   adConf = new AdConf(oneItem[0],prizeRate);
				bannerArrayList.add(adConf);
				}
				
			}
			
			popArrayList = new ArrayList<AdConf>();
			String []  popList = popStringList.split(",");
			for(int i = 0;i<popList.length;i++){
				String [] oneItem = popList[i].split(":");
				if(oneItem.length==2){
				int prizeRate = Integer.valueOf(oneItem[1]);				
				
				AdConf   adConf = new AdConf(oneItem[0],prizeRate);
				popArrayList.add(adConf);
				}
				
			}
		 
	 }
	 
	 // weighted random pick: priorities are percentages summed until they exceed the roll
	 public static String getBanner(){
		 	String bannerName = "adview";
		 	Random random = new Random();
			// Example with bannerList "a:30,b:50": ran 20 picks a, ran 60 passes a (30) and picks
			// b (80), and ran 85 matches nothing, so the default "adview" is returned; rates
			// adding up to 100 or more leave no default case.
			int ran = random.nextInt(100);			
	        int prizeRate = 0;
	        
	        // bannerArrayList is null until getConfList has run, so calling getBanner earlier
	        // throws NullPointerException.
	        for (AdConf adConf :bannerArrayList) {
	            prizeRate += adConf.getPriority();
	            if (ran < prizeRate) {
	                System.out.println("ad为：" + adConf.getName() + "  概率：" + (adConf.getPriority()) + " 随机数random：" + ran + " 概率基数prizeRate：" +  prizeRate);
	                bannerName = adConf.getName() ;
	                break;
	            }
	        }
			 
	        return bannerName;
	 }
	 
	 /**
	  * Same cumulative draw as getBanner, over popArrayList, with "adview" when no entry is
	  * reached.
	  */
	 public static String getPop(){
		 	String popName = "adview";
		 	Random random = new Random();
			int ran = random.nextInt(100);			
	        int prizeRate = 0;
	        
	        for (AdConf adConf :popArrayList) {
	            prizeRate += adConf.getPriority();
	            if (ran < prizeRate) {
	                System.out.println("ad为：" + adConf.getName() + "  概率：" + (adConf.getPriority()) + " 随机数random：" + ran + " 概率基数prizeRate：" +  prizeRate);
	                  popName = adConf.getName();
	                break;
	            }
	        }
	        
	        return popName;
	        
	 }
	 
	 
	

	
	
}
