// Stand-in for the Mogo SDK's interstitial: shows a plain Dialog, no network.
package com.weltemex.mogo.itl;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class MogoInterstitial {
	private final Activity activity;
	private MogoInterstitialListener listener;

	/**
	 * appKey and isRotate are ignored in this stub, while the SDK uses the key to request ads.
	 */
	public MogoInterstitial(Activity activity, String appKey, boolean isRotate) {
		this.activity = activity;
	}

	public void setMogoInterstitialListener(final MogoInterstitialListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish();
			}
		});
	}

	void show() {
		Dialog d = new Dialog(activity);
		d.setTitle("Mogo");
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onInterstitialCloseAd(true);
			}
		});
		d.show();
		listener.onShowInterstitialScreen("interstitial");
	}
}
