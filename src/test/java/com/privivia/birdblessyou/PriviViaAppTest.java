/*
 * Checks a full start with ads enabled: layout views visible, the one-entry lists picked as banner
 * and pop networks, the GL view wired with renderer and edit text, and the signing hash handed to
 * native code.
 */
package com.privivia.birdblessyou;

import android.content.pm.Signature;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.privivia.helper.LevConf;
import com.privivia.helper.LvAppHelper;
import com.privivia.render.GameEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriviViaAppTest {

	@Test
	public void startShowsTheGameWithAdsAsConfigured() {
		// With one entry at 100, every roll from 0 to 99 is below the sum, so bannerAd and popAd
		// are fixed; closeVersion 1,2 must not match this build for ads to stay on.
		PriviViaApp app = Started.game("adShow=true", "closeVersion=1,2", "bannerList=mv:100", "popList=levdo:100").get();
		for (int id : new int[] { R.id.main_view, R.id.ad_top, R.id.ad_bottom, R.id.text_view }) {
			assertEquals(View.VISIBLE, app.findViewById(id).getVisibility());
		}
		assertTrue(LevConf.isShowAd);
		assertEquals("mv", LevConf.bannerAd);
		assertEquals("levdo", LevConf.popAd);
		GLSurfaceView view = app.getmGLSurfaceView();
		// Read by reflection because neither field has a getter.
		assertNotNull(ReflectionHelpers.getField(view, "mRenderer"));
		assertTrue(ReflectionHelpers.getField(view, "mEditText") instanceof GameEditText);

		// the sign code handed to the native game: the first signature's hash, "" when there is none
		assertEquals("", LvAppHelper.getSignCode());
		Signature sig = new Signature("0102");
		// Changes the package record in place, so the next getSignCode sees one signature.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { sig };
		assertEquals(String.valueOf(sig.hashCode()), LvAppHelper.getSignCode());
	}
}
