// Stand-in for the Baidu mobads SDK's banner listener.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();
	void onAdShow(JSONObject info);
	void onAdReady(AdView view);
	void onAdFailed(String reason);
	void onAdClick(JSONObject info);
}
