package com.privivia.birdblessyou;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.privivia.helper.LevConf;
import com.privivia.render.GameEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PriviViaAppTest {

	@Test
	public void startShowsTheGameWithAdsAsConfigured() {
		PriviViaApp app = Started.game("adShow=true", "closeVersion=1,2", "bannerList=mv:100", "popList=levdo:100").get();
		for (int id : new int[] { R.id.main_view, R.id.ad_top, R.id.ad_bottom, R.id.text_view }) {
			assertEquals(View.VISIBLE, app.findViewById(id).getVisibility());
		}
		assertTrue(LevConf.isShowAd);
		assertEquals("mv", LevConf.bannerAd);
		assertEquals("levdo", LevConf.popAd);
		GLSurfaceView view = app.getmGLSurfaceView();
		assertNotNull(ReflectionHelpers.getField(view, "mRenderer"));
		assertTrue(ReflectionHelpers.getField(view, "mEditText") instanceof GameEditText);
	}
}
