/*
 * Runs the game once as a launch would and prints what results: the content view tree, whether ads
 * are on and which networks were picked, whether pausing left a full-screen dialog showing, and
 * whether the activity ended destroyed. Unlike Started, it writes no config of its own.
 */
package com.privivia.birdblessyou;

import android.view.View;
import android.view.ViewGroup;

import com.privivia.helper.LevConf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts PriviViaApp as a device would. Not part of the test run; see README:
 * mvn -B test -Dtest=StartGame -Donlineconfig.file=stubs/onlineconfig.properties
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		ActivityController<PriviViaApp> game = Robolectric.buildActivity(PriviViaApp.class).create().start().resume();
		PriviViaApp app = game.get();
		System.out.println("screen: " + describe(app.getWindow().getDecorView().findViewById(android.R.id.content), ""));
		System.out.println("ads on: " + LevConf.isShowAd + ", banner network: " + LevConf.bannerAd
				+ ", full-screen network: " + LevConf.popAd);
		game.pause();
		// Work posted to the main thread, such as a queued dialog, runs only when the main looper
		// is idled.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("paused; full-screen ad shown: " + (ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		game.stop().destroy();
		System.out.println("destroyed: " + app.isDestroyed());
	}

	/**
	 * Returns one line per view, children indented two spaces more, each with its class name, "#"
	 * and resource entry name when it has an id, and a TextView's text in quotes.
	 */
	private static String describe(View v, String indent) {
		String name = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
		StringBuilder out = new StringBuilder("\n" + indent + v.getClass().getSimpleName() + name);
		if (v instanceof android.widget.TextView) out.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.append(describe(((ViewGroup) v).getChildAt(i), indent + "  "));
			}
		}
		return out.toString();
	}
}
