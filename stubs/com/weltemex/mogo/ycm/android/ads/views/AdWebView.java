// Stand-in for the ad SDK's AdWebView: the ad's WebView, feeding sensor events and MRAID state to the page.
package com.weltemex.mogo.ycm.android.ads.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

public class AdWebView extends WebView {

	interface AdWebLoadedListener {
		void onWebViewLoadFinished();
	}

	private static final int[] SENSOR_TYPES = { Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION,
			Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD };

	// Templates for String.format: each dispatches its event on the page's window.
	final String devicemotionJs = event("devicemotion", "e.acceleration={x:%f,y:%f,z:%f};"
			+ "e.accelerationIncludingGravity={x:%f,y:%f,z:%f};e.rotationRate={alpha:%f,beta:%f,gamma:%f};");
	final String deviceorientationJs = event("deviceorientation", "e.beta=%f;e.gamma=%f;e.alpha=%f;");
	final String devicemagneticfieldJs = event("devicemagneticfield", "e.level=%d;e.x=%f;e.y=%f;e.z=%f;");

	Context context;
	DisplayMetrics metrics;
	final float[] accelerometer_values = new float[3];
	final float[] linear_acceleration_values = new float[3];
	final float[] gyroscope_values = new float[3];
	final float[] magnetic_field_values = new float[3];
	final float[] orientation_values = new float[3];
	final float[] R2 = new float[9];
	final Object magneticObject = new Object();
	int magneticLevel;
	boolean motionSensorSupport, orientationSensorSupport, magneticSensorSupport, supportMraid, isLoaded;
	String adPlacementType, expandWidth, expandHeight, expandUseCustomClose;
	MraidInterface mraidInterface;
	AdWebLoadedListener mAdWebLoadedListener, otherWebLoadedListener;

	private final SensorManager sensorManager;
	private final SensorEventListener[] listeners = { new OrientationSensorListener(this),
			new LinearAccelerationListener(this), new GyroscopeListener(this), new MagneticFieldListener(this) };

	public AdWebView(Context context) {
		super(context);
		this.context = context;
		metrics = context.getResources().getDisplayMetrics();
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new MraidPageClient(this));
		mraidInterface = new MraidInterface(this);
	}

	private static String event(String type, String props) {
		return "(function(){var e=document.createEvent('Event');e.initEvent('" + type + "',true,true);" + props
				+ "window.dispatchEvent(e);})()";
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		boolean[] has = new boolean[SENSOR_TYPES.length];
		for (int i = 0; i < has.length; i++) {
			Sensor sensor = sensorManager.getDefaultSensor(SENSOR_TYPES[i]);
			has[i] = sensor != null;
			if (has[i]) {
				sensorManager.registerListener(listeners[i], sensor, SensorManager.SENSOR_DELAY_GAME);
			}
		}
		motionSensorSupport = has[0];
		magneticSensorSupport = has[3];
		orientationSensorSupport = has[0] && has[3];
	}

	@Override
	protected void onDetachedFromWindow() {
		for (SensorEventListener listener : listeners) {
			sensorManager.unregisterListener(listener);
		}
		super.onDetachedFromWindow();
	}

	void loadSensorJS(boolean support, String js) {
		if (support) {
			loadUrl("javascript:" + js);
		}
	}
}
