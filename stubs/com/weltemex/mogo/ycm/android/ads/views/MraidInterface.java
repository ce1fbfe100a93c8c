// Stand-in for the ad SDK's MraidInterface: hands MRAID values to the page's mraid object.
package com.weltemex.mogo.ycm.android.ads.views;

import android.content.pm.PackageManager;

import com.weltemex.mogo.ycm.android.ads.util.EnumUtil.FEATURES;
import com.weltemex.mogo.ycm.android.ads.util.EnumUtil.STATES;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

final class MraidInterface {

	static final class DeviceFeatures {
		final Set<FEATURES> supported = EnumSet.noneOf(FEATURES.class);

		boolean isSupported(FEATURES feature) {
			return supported.contains(feature);
		}
	}

	private final AdWebView webView;
	private final DeviceFeatures features = new DeviceFeatures();

	MraidInterface(AdWebView webView) {
		this.webView = webView;
	}

	// Calls mraid.<method>(args) in the page; Strings are quoted.
	private void call(String method, Object... args) {
		StringBuilder js = new StringBuilder("javascript:mraid.").append(method).append('(');
		for (int i = 0; i < args.length; i++) {
			js.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : args[i]);
		}
		webView.loadUrl(js.append(')').toString());
	}

	DeviceFeatures getDeviceFeatures() {
		return features;
	}

	void setDeviceFeatures() {
		if (webView.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			features.supported.add(FEATURES.sms);
			features.supported.add(FEATURES.tel);
		}
		features.supported.add(FEATURES.inlineVideo);
		Object[] names = new Object[features.supported.size()];
		int i = 0;
		for (FEATURES f : features.supported) {
			names[i++] = f.name();
		}
		call("setDeviceFeatures", names);
	}

	void setPlacementType(String type) {
		call("setPlacementType", type);
	}

	void setDefaultExpandProperties(int width, int height, String useCustomClose) {
		call("setDefaultExpandProperties", width, height, useCustomClose);
	}

	void setScreenSize(int width, int height) {
		call("setScreenSize", width, height);
	}

	void setMaxSize(int width, int height) {
		call("setMaxSize", width, height);
	}

	void setDefaultPosition(int x, int y, int width, int height) {
		call("setDefaultPosition", x, y, width, height);
	}

	void setCurrentPosition(int x, int y, int width, int height) {
		call("setCurrentPosition", x, y, width, height);
	}

	void setState(STATES state) {
		call("setState", state.name().toLowerCase(Locale.ROOT));
	}

	void fireReadyEvent() {
		call("fireReadyEvent");
	}

	void setViewable(boolean viewable) {
		call("setViewable", viewable);
	}

	void fireViewableChangeEvent(boolean viewable) {
		call("fireViewableChangeEvent", viewable);
	}
}
