/*
 * Receives magnetic-field readings, stores them in the AdWebView's shared array, buckets the field
 * strength into a level and pushes a magnetic-field script to the page. OrientationSensorListener
 * reads the stored values to compute orientation.
 */
package com.weltemex.mogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class MagneticFieldListener implements SensorEventListener {

	private AdWebView webView;

	MagneticFieldListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// We don't care.
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The array and magneticLevel are written while holding the web view's magneticObject
		// lock.
		synchronized (this.webView.magneticObject) {
			this.webView.magnetic_field_values[0] = event.values[0];
			this.webView.magnetic_field_values[1] = event.values[1];
			this.webView.magnetic_field_values[2] = event.values[2];
			
			// The magnitude is truncated to an int. For example, (30, 40, 0) gives 50, which is
			// level 1. A magnitude of exactly 300 falls into level 3, because each lower bound is
			// inclusive.
			int magneticTotal = (int) Math.sqrt(
				this.webView.magnetic_field_values[0] * this.webView.magnetic_field_values[0] 
				+ this.webView.magnetic_field_values[1] * this.webView.magnetic_field_values[1] 
				+ this.webView.magnetic_field_values[2] * this.webView.magnetic_field_values[2]);		
			
			// Bucket the field strength into four levels.
			if (magneticTotal < 150) {
				this.webView.magneticLevel = 1;
			} else if (magneticTotal >= 150 && magneticTotal < 300) {
				this.webView.magneticLevel = 2;
			} else if (magneticTotal >= 300 && magneticTotal < 500) {
				this.webView.magneticLevel = 3;
			} else if (magneticTotal >= 500) {
				this.webView.magneticLevel = 4;
			}
		}
		
		// The script receives the level first, followed by the raw x, y and z values.
		this.webView.loadSensorJS(
			this.webView.magneticSensorSupport,
			String.format(
				this.webView.devicemagneticfieldJs,
				this.webView.magneticLevel,
				this.webView.magnetic_field_values[0],
				this.webView.magnetic_field_values[1],
				this.webView.magnetic_field_values[2]
				));
	}
}
