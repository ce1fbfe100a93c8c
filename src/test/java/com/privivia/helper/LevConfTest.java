/*
 * Checks how online-config entries passed to Started.game set LevConf's static ad switch and
 * weighted ad lists. Each case starts the game with name=value strings, then reads isShowAd,
 * popAd, bannerAd or getBanner() directly, or pauses and looks for a dialog.
 */
package com.privivia.helper;

import com.privivia.birdblessyou.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static com.privivia.helper.LevConf.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

@RunWith(RobolectricTestRunner.class)
public class LevConfTest {

	private static void ads(boolean on, String... config) {
		// Preset to the opposite value, so a config that never touches isShowAd fails the
		// assertion instead of passing by chance.
		isShowAd = !on;
		Started.game(config);
		// The message is the config list, so a failure names its case.
		assertEquals(asList(config).toString(), on, isShowAd);
	}

	@Test
	public void adsFollowAdShowAndCloseVersion() {
		// The value is compared case-sensitively, so "TRUE" leaves ads off.
		ads(false, "adShow=TRUE");
		ads(true, "adShow=true"); // no closeVersion
		// "1,3" turns ads off, while "1,2" and the non-number "x" leave them on.
		ads(false, "adShow=true", "closeVersion=1,3");
		ads(true, "adShow=true", "closeVersion=1,2");
		ads(true, "adShow=true", "closeVersion=x");
	}

	@Test
	public void listsSkipMalformedEntriesAndPickByWeight() {
		// x has no percent and y:100:0 has one field too many, so only a and b may be picked, and
		// a:0 gives popList nothing to pick.
		Started.game("bannerList=x,y:100:0,a:60,b:40", "popList=a:0");
		assertEquals("adview", popAd);
		Set<String> seen = new HashSet<>(asList(bannerAd));
		// Sixty picks at weights 60 and 40 all but rule out missing either name, and the set may
		// hold nothing else.
		for (int i = 0; i < 60; i++) seen.add(getBanner());
		assertEquals(new HashSet<>(asList("a", "b")), seen);
		// a non-numeric percent throws: the earlier picks stay
		String banner = bannerAd;
		Started.game("bannerList=b:x", "popList=b:100");
		assertEquals(banner, bannerAd);
		// popAd is not changed either, although b:100 would be a valid entry.
		assertEquals("adview", popAd);
	}

	@Test
	public void pauseWithAdsOffShowsNoFullScreenAd() {
		// Ads off must win even with a pop list that gives mogo all the weight.
		Started.game("adShow=false", "popList=mogo:100", "bannerList=").pause();
		Started.idle();
		assertNull(getLatestDialog());
	}
}
