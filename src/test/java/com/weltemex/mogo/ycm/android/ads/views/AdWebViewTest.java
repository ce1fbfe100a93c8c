/*
 * Tests how AdWebView turns sensor readings into JavaScript events and how its page client reacts
 * to a finished load and to special links. Setup attaches the view to a Robolectric activity whose
 * shadow sensor manager already holds the four sensors, so the view registers its listeners on
 * attach. Tests then feed readings to one sensor at a time and read back the last javascript: URL,
 * or drive the WebViewClient directly and read the started intents.
 */
package com.weltemex.mogo.ycm.android.ads.views;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import static android.content.Intent.*;
import static android.hardware.Sensor.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowSensor.newInstance;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
	/**
	 * Every URL passed to loadUrl, in order, so tests can find earlier injections and not only the
	 * last.
	 */
	final List<String> urls = new ArrayList<>();
	/**
	 * The order matters: send() picks a sensor by index, 0 accelerometer, 1 linear acceleration, 2
	 * gyroscope, 3 magnetic field.
	 */
	final Sensor[] sensors = { newInstance(TYPE_ACCELEROMETER), newInstance(TYPE_LINEAR_ACCELERATION),
			newInstance(TYPE_GYROSCOPE), newInstance(TYPE_MAGNETIC_FIELD) };
	Activity activity;
	AdWebView web;
	ShadowSensorManager sm;

	@Before
	public void attach() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sm = shadowOf(activity.getSystemService(SensorManager.class));
		// Sensors are added before the view is attached, since AdWebView looks them up and
		// registers when it joins the window.
		for (Sensor s : sensors) sm.addSensor(s);
		web = new AdWebView(activity) {
			@Override
			public void loadUrl(String url) {
				urls.add(url);
				super.loadUrl(url);
			}
		};
		// Setting the content view attaches the view and so registers its listeners.
		activity.setContentView(web);
	}

	private String send(int sensor, float... v) {
		Sensor s = sensors[sensor];
		// The sensor argument limits delivery to listeners registered for that sensor.
		sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v).build(), s);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void sensorReadingsReachThePage() {
		// Values are printed with six decimals, as %f gives.
		assertTrue(send(1, 1, 2, 3).matches("javascript:.*e.acceleration=\\{x:1.000000,y:2.000000,z:3.000000}.*"));
		// A gyroscope z of pi comes out as beta=180, with alpha and gamma at 0.
		assertTrue(send(2, 0, 0, (float) Math.PI).contains("rotationRate={alpha:0.000000,beta:180.000000,gamma:0.000000}"));
		// Strengths near the level steps: 149 is level 1, 150 level 2, 300 level 3 and 500 level
		// 4.
		int[] at = { 149, 150, 300, 500 };
		for (int i = 0; i < 4; i++) {
			assertTrue(send(3, at[i], 0, 0).contains("e.level=" + (i + 1) + ";e.x=" + at[i] + ".000000;"));
		}
		// lying flat facing east, then west
		send(3, -30, 0, -40);
		// The orientation event needs a magnetic reading first and then an accelerometer reading;
		// flipping the field's x sign turns alpha by 180.
		assertTrue(send(0, 0, 0, 10).contains("e.alpha=180.000000"));
		send(3, 30, 0, -40);
		assertTrue(send(0, 0, 0, 10).contains("e.alpha=0.000000"));
	}

	@Test
	public void pageFinishedAndLinks() {
		int[] told = { 0 };
		// With MRAID support on, a finished page receives the MRAID setup calls.
		web.supportMraid = true;
		web.mAdWebLoadedListener = () -> told[0]++;
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The first finish injects default state, the ready event and viewable true, each checked
		// as a whole javascript: URL in the recorded list.
		client.onPageFinished(web, "http://ad/");
		for (String js : List.of("setState(\"default\")", "fireReadyEvent()", "setViewable(true)", "fireViewableChangeEvent(true)")) {
			assertTrue(urls.contains("javascript:mraid." + js));
		}
		web.otherWebLoadedListener = () -> told[0]++;
		// A second finish, now with otherWebLoadedListener also set, moves the state to expanded.
		client.onPageFinished(web, "http://ad/");
		assertTrue(urls.contains("javascript:mraid.setState(\"expanded\")"));
		// The two listeners together fired only once over both finishes.
		assertEquals(1, told[0]);

		// A mailto: link is handled by the client and becomes an ACTION_SEND intent with the
		// address in EXTRA_EMAIL.
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@b.c"));
		var i = shadowOf(activity).getNextStartedActivity();
		assertEquals(ACTION_SEND, i.getAction());
		assertArrayEquals(new String[] { "a@b.c" }, i.getStringArrayExtra(EXTRA_EMAIL));
		// An sms: link splits into address and sms_body extras.
		client.shouldOverrideUrlLoading(web, "sms:123?body=hi");
		i = shadowOf(activity).getNextStartedActivity();
		assertEquals("123", i.getStringExtra("address"));
		assertEquals("hi", i.getStringExtra("sms_body"));
		client.shouldOverrideUrlLoading(web, "sms:123");
		// Without a body part the body extra is an empty string, not null.
		assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
		client.shouldOverrideUrlLoading(web, "tel:123");
		assertEquals(ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		// A plain http link loads in the view with its escapes kept and starts no activity.
		client.shouldOverrideUrlLoading(web, "http://x.y/?q=a%26b%20c");
		assertEquals("http://x.y/?q=a%26b%20c", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
