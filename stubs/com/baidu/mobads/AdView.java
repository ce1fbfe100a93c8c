// Stand-in for the Baidu mobads SDK's banner view: no network, a plain placeholder strip.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	/**
	 * The id is dropped in this stub, and setAppSec likewise; the SDK needs both for its ad
	 * requests.
	 */
	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}

	public AdView(Context context, String adId) {
		super(context);
		setText("Baidu Mobads");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFFC62828);
		setGravity(Gravity.CENTER);
		setHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setListener(final AdViewListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdReady(AdView.this);
			}
		});
	}
}
