/*
 * Receives accelerometer readings, stores them in the AdWebView's shared array and combines them
 * with the latest magnetic values to compute orientation. Two scripts are pushed per reading:
 * device motion, in the same argument order as the other motion listeners, and device orientation.
 * The orientation angles are converted to degrees, the azimuth is remapped and the pitch sign is
 * flipped first.
 */
package com.weltemex.mogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class OrientationSensorListener implements SensorEventListener {

	private AdWebView webView;

	OrientationSensorListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// We don't care.
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		this.webView.accelerometer_values[0] = event.values[0];
		this.webView.accelerometer_values[1] = event.values[1];
		this.webView.accelerometer_values[2] = event.values[2];
		
		// The rotation matrix uses the magnetic values MagneticFieldListener stored last.
		// getOrientation writes azimuth, pitch and roll in radians into orientation_values.
		SensorManager.getRotationMatrix(this.webView.R2, null, this.webView.accelerometer_values, this.webView.magnetic_field_values);
		SensorManager.getOrientation(this.webView.R2, this.webView.orientation_values);
		
		this.webView.orientation_values[0] = (float) Math.toDegrees(this.webView.orientation_values[0]);
		this.webView.orientation_values[1] = (float) Math.toDegrees(this.webView.orientation_values[1]);
		this.webView.orientation_values[2] = (float) Math.toDegrees(this.webView.orientation_values[2]);
		
		// Remap the azimuth and invert the pitch before handing them to the page.
		if (-180 <= this.webView.orientation_values[0] && this.webView.orientation_values[0] <= -90) {
			this.webView.orientation_values[0] = Math.abs(this.webView.orientation_values[0]) - 90;
		} else {
			this.webView.orientation_values[0] = 270 - this.webView.orientation_values[0];
		}
		this.webView.orientation_values[1] = -this.webView.orientation_values[1];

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

		// The orientation script receives pitch, roll and azimuth, in index order 1, 2, 0.
		this.webView.loadSensorJS(
			this.webView.orientationSensorSupport,
			String.format(
				this.webView.deviceorientationJs,
				this.webView.orientation_values[1],
				this.webView.orientation_values[2],
				this.webView.orientation_values[0]
				));
	}

}
