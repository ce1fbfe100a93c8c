/*
 * Game activity that loads the native library and, in onCreate, sets up the GL view, online
 * configuration, analytics and ad settings. It drives ads from lifecycle hooks: onPause requests a
 * full ad while ads are enabled, and onDestroy closes both ad vendors. It also turns point-total
 * callbacks into a toast when the total rises.
 */
package com.privivia.birdblessyou;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.privivia.helper.LevConf;
import com.privivia.helper.LvAppHelper;
import com.privivia.helper.LvAppUtils;
import com.privivia.render.GameActivity;
import com.privivia.render.GameGLSurfaceView;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class PriviViaApp extends GameActivity{
	
    private static final String TAG = PriviViaApp.class.getSimpleName();

	public static  int currentPointTotal  = 0;

	
	static {
		System.loadLibrary("leweigame");
	}
	
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content view is set and instance assigned before LevConf and the ad vendors look up
        // ad_top and ad_bottom, which findViewById finds only once this layout is inflated.
        setContentView(R.layout.game);
        
        instance = this;
        
        GameGLSurfaceView glSurfaceView = findViewById(R.id.main_view);
        setmGLSurfaceView(glSurfaceView);
        
    	OnlineConfigAgent.getInstance().updateOnlineConfig(this);
    	
    	OnlineConfigAgent.getInstance().setDebugMode(false);

        
    	UMGameAgent.init(this);
    	
    	// setContext has to come first because initLevConfig and getConfList read the activity it
    	// stores; initLevConfig then fills isShowAd and showWall, which initAdConf checks.
    	LevConf.setContext(this);
		
		
		LevConf.initLevConfig();
		initAdConf();
		

		
		   String strSignCode = LvAppHelper.getSignCode();
	    
	       GameActivity.nativeSetGameSignCode(strSignCode);
	       
	        LvAppHelper.nativeSetGameSignCode(strSignCode);
	        
	        initApp();
        
    }
    
    
    public void initAdConf(){
    	 try{        	
    
    		LevConf.getConfList();
    		LevConf.bannerAd = LevConf.getBanner();
    		LevConf.popAd = LevConf.getPop();
    		
  
    		
    		if(LevConf.isShowAd == true){				
    			
    			if(LevConf.showWall.equals("true")){
    				
    			}
    			
    			
    		}
    			
         		
    		} catch (Exception e) {
                e.printStackTrace();
            }
    	
    }
    

    protected void onResume() {
    	super.onResume();
    	
    	if(LevConf.isShowAd==true){	

    		}
    }

    protected void onPause() {
    	super.onPause();
    	if(LevConf.isShowAd==true){
    		LvAppUtils.showFullAd();
    	}
    }

    /**
     * Toasts only when the total rises but always stores it: with 10 stored, 15 shows a toast and
     * stores 15, then 12 stores 12 silently. runOnUiThread lets the callback arrive on any thread.
     */
    public void getUpdatePoints (String currencyName, int pointTotal) {
		//调用某此接口后，回调此接口，获取积分信息
    	if(currentPointTotal < pointTotal){
				instance.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(instance, "您有  " + pointTotal + " 金币到帐了!", Toast.LENGTH_SHORT).show();
					}
				});

		}
		currentPointTotal = pointTotal;

	}
    
    
    public void getUpdatePointsFailed(String error){
    	Log.d("getUpdatePointsFailed  ", "error== " + error);
    }
    
	protected void onDestroy() { 
		super.onDestroy();
		
		// Both closes share one try, so an exception from AdMogoVender.close skips
		// AdMvVender.close.
		try{

		AdMogoVender.close();
    	AdMvVender.close();

        }catch (Exception e) {
        	
            e.printStackTrace();
        }
    	
	}
    
    
}
