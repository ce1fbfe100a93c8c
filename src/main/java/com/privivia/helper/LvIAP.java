/*
 * Sells in-game items for coins from PriviViaApp.currentPointTotal. onIAP looks up an item's price
 * and, if the balance covers it, reports success through LvAppUtils.onIAPSuccess, deducts the
 * price and toasts the new balance; otherwise it asks GameActivity.instance for a coin dialog.
 * Both methods need GameActivity.instance to be set already.
 */
package com.privivia.helper;

import android.widget.Toast;

import com.privivia.birdblessyou.PriviViaApp;
import com.privivia.render.GameActivity;

import java.util.HashMap;

public class LvIAP {
    private static final String TAG = LvIAP.class.getSimpleName();
    
    /**
     * Codes 10 and above only show a dialog with the balance; codes 0 to 9 are bought with coins
     * from PriviViaApp.currentPointTotal.
     */
    public static void onIAP(int itemCode, int procCode) {
        String text;
        if (itemCode>=10){
            text = "现有金币:"+PriviViaApp.currentPointTotal;
            GameActivity.instance.showDialog(text, "暂未开通!");
        } else{
            // item code -> price in coins
            HashMap<Integer, Integer> hmDiamond = new HashMap<Integer, Integer>();
            hmDiamond.put(0, 200);
            hmDiamond.put(1, 900);
            hmDiamond.put(2, 1600);
            hmDiamond.put(3, 3500);
            hmDiamond.put(5, 100);
            hmDiamond.put(4, 5000);
            hmDiamond.put(6, 400);
            hmDiamond.put(7, 600);
            hmDiamond.put(8, 500);
            hmDiamond.put(9, 300);

            int price = hmDiamond.get(itemCode);
            // Equal is enough: with 900 coins, item 1 (price 900) succeeds and leaves 0, while
            // with 800 coins the coin dialog opens instead.
            if (price <= PriviViaApp.currentPointTotal){
                LvAppUtils.onIAPSuccess(itemCode, 0);
                // Deducted after the success callback, so the callback still sees the pre-purchase
                // balance; the toast Runnable reads the total later and shows the reduced value.
                PriviViaApp.currentPointTotal -= price;
                // Toasts must be shown on the UI thread, and runOnUiThread gets there whichever
                // thread called onIAP.
                GameActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PriviViaApp.instance, "还有金币:"+PriviViaApp.currentPointTotal, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
            	if(LevConf.isShowAd==true && LevConf.showWall.equals("true")){
            		text = "现有金币:"+PriviViaApp.currentPointTotal;
            		GameActivity.instance.showCoinDialog(text, "点击<免费金币>，有了足够的金币再来吧!");
            	}

            	else {
	                text = "现有金币:"+PriviViaApp.currentPointTotal;
	                GameActivity.instance.showCoinDialog(text, "点击<免费金币>，有了足够的金币再来吧!");
            	}
            }
        }
    }

    
	/**
	 * Opens the free-coin web page only when isShowAd is true and showWall holds the text "true";
	 * otherwise it shows a dialog.
	 */
	public static void freeCoins() {
		if(LevConf.isShowAd==true && LevConf.showWall.equals("true")){
            GameActivity.instance.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
			        LvAppUtils.invokeURLOnWeb("http://apps.example/details?app=APP_ID");
				}
			});
		}
		else {
			GameActivity.instance.showDialog("很抱歉的通知您", "免费金币功能暂未开通!");
		}
    }
    
}
