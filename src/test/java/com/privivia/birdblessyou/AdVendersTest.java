/*
 * Robolectric tests of the ad venders: each test starts a fresh game through Started with a fixed
 * online config, then checks where banners are added to the view tree, which dialog a pause brings
 * up for each full-screen network, and that destroying the activity removes banners added to the
 * content view.
 */
package com.privivia.birdblessyou;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivia.helper.LevConf;
import com.privivia.helper.LvAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdVendersTest {
	/**
	 * popList=adview:100 makes every pop roll choose "adview", which showFullAd matches to no
	 * network, so interstitials appear only once a test sets LevConf.popAd itself; closeVersion=0
	 * keeps ads on for any other versionCode.
	 */
	private final ActivityController<PriviViaApp> c = Started.game("adShow=true", "closeVersion=0", "showWall=false", "bannerList=mogo:100",
			"popList=adview:100", "mogoAdKey=m", "qhAdKey=f:i", "levdoAdKey=l", "levAdKey=x", "levAdKey_banner=b", "levAdKey_pop=p");

	private static String text(ViewGroup g, int i) {
		return ((TextView) g.getChildAt(i)).getText().toString();
	}

	@Test
	public void bannersEnterAndLeaveAdBottom() {
		ViewGroup bottom = c.get().findViewById(R.id.ad_bottom), content = c.get().findViewById(android.R.id.content);
		LevConf.popAd = "appx";
		LvAppUtils.showFullAd(); // the program's only init of appx
		Runnable[][] v = { { AdMogoVender::showBottomAd, AdMogoVender::hideBottomAd },
				{ AdLevdoVender::showBottomAd, AdLevdoVender::hideBottomAd },
				{ AdAppxVender::showBottomAd, AdAppxVender::hideBottomAd } };
		String[] name = { "Mogo", "Baidu Mobads", "Baidu Appx" };
		for (int i = 0; i < 3; i++) {
			// shown twice before and once after ready: still one banner
			v[i][0].run();
			v[i][0].run();
			Started.idle();
			v[i][0].run();
			assertEquals(1, bottom.getChildCount());
			assertEquals(name[i], text(bottom, 0));
			assertEquals(View.VISIBLE, bottom.getChildAt(0).getVisibility());
			v[i][1].run();
			assertEquals(0, bottom.getChildCount());
		}
		// The config gives qhAdKey as "f:i"; a key without the part after a colon is expected to
		// throw.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> AdMvVender.init("f"));
		int n = content.getChildCount();
		AdMvVender.showBottomAd();
		// This network's banner is appended to the content root, not ad_bottom, so the new child
		// sits at index n.
		assertEquals("Qhad", text(content, n));
		AdMvVender.hideBottomAd();
		assertEquals(n, content.getChildCount());
	}

	private Dialog pause(String net) {
		LevConf.popAd = net;
		// A pause and resume is expected to bring up the interstitial of LevConf.popAd; the newest
		// dialog is returned whether or not a new one appeared.
		c.pause().resume();
		return ShadowDialog.getLatestDialog();
	}

	private static void assertShows(String title, Dialog d) {
		assertTrue(d.isShowing());
		assertEquals(title, shadowOf(d).getTitle());
	}

	@Test
	public void pauseShowsTheChosenNetworksInterstitial() {
		assertShows("Mogo", pause("mogo"));
		Started.idle();
		assertTrue(AdMogoVender.isInitReady);
		assertShows("Qhad", pause("mv"));
		Dialog d = ShadowDialog.getLatestDialog();
		// Baidu ads are shown only once loaded; a first call loads
		assertSame(d, pause("levdo"));
		Started.idle();
		assertShows("Baidu Mobads", d = pause("levdo"));
		d.dismiss();
		Started.idle(); // dismissed: loaded again
		assertNotSame(d, d = pause("levdo"));
		assertShows("Baidu Mobads", d);
		assertSame(d, pause("appx"));
		Started.idle();
		assertShows("Baidu Appx", d = pause("appx"));
		// "adview" matches no network, so the newest dialog is still the appx one.
		assertSame(d, pause("adview"));
	}

	@Test
	public void destroyClosesMogoAndQhad() {
		ViewGroup content = c.get().findViewById(android.R.id.content);
		int n = content.getChildCount();
		AdMogoVender.showBottomAd();
		Started.idle();
		AdMvVender.showBottomAd();
		c.pause().stop().destroy();
		// Destroying must take both banners back out of the content view.
		assertEquals(n, content.getChildCount());
	}
}
