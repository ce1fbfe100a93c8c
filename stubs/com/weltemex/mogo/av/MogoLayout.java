// Stand-in for the Mogo SDK's banner layout: no network, a plain placeholder strip.
package com.weltemex.mogo.av;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.weltemex.mogo.controller.listener.MogoListener;

public class MogoLayout extends TextView {
	public boolean isOtherSizes;

	public MogoLayout(Activity activity, String appKey, int adType) {
		this(activity, appKey);
	}

	/**
	 * appKey is ignored in this stub, while the SDK needs it to request ads.
	 */
	public MogoLayout(Activity activity, String appKey) {
		super(activity);
		setText("Mogo");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFFEF6C00);
		setGravity(Gravity.CENTER);
		setHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setMogoListener(final MogoListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish();
			}
		});
	}

	public static void clear() {
	}

	public void clearThread() {
	}
}
