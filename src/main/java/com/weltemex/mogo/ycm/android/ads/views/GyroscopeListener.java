/*
 * Receives gyroscope readings for an AdWebView, stores them in its shared gyroscope_values array
 * and pushes a device-motion script to the page. Each script is built from all three motion
 * arrays, so the acceleration values it carries are the last ones other listeners wrote.
 */
package com.weltemex.mogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class GyroscopeListener implements SensorEventListener {

	private AdWebView webView;

	GyroscopeListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// We don't care.
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Rates arrive in radians per second and are stored in degrees per second, e.g. 1.0 rad/s
		// becomes about 57.3.
		this.webView.gyroscope_values[0] = (float) Math.toDegrees(event.values[0]);
		this.webView.gyroscope_values[1] = (float) Math.toDegrees(event.values[1]);
		this.webView.gyroscope_values[2] = (float) Math.toDegrees(event.values[2]);
		
		// Rotation values are passed in index order 1, 2, 0. The linear-acceleration and
		// orientation listeners use the same order, so all three must change together with
		// devicemotionJs.
		this.webView.loadSensorJS(
			this.webView.motionSensorSupport,
			String.format(
				this.webView.devicemotionJs,
				this.webView.linear_acceleration_values[0],
				this.webView.linear_acceleration_values[1],
				this.webView.linear_acceleration_values[2],
				this.webView.accelerometer_values[0],
				this.webView.accelerometer_values[1],
				this.webView.accelerometer_values[2],
				this.webView.gyroscope_values[1],
				this.webView.gyroscope_values[2],
				this.webView.gyroscope_values[0]
				));
	}
}
