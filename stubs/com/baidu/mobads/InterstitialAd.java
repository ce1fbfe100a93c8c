// Stand-in for the Baidu mobads SDK's interstitial: loads at once, shows a plain Dialog.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private InterstitialAdListener listener;
	private boolean ready;

	/**
	 * Both arguments are ignored in this stub, while the SDK requests its ad by this id.
	 */
	public InterstitialAd(Context context, String adId) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				listener.onAdReady();
			}
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		Dialog d = new Dialog(activity);
		d.setTitle("Baidu Mobads");
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ready = false;
				listener.onAdDismissed();
			}
		});
		d.show();
		listener.onAdPresent();
	}
}
