/*
 * Tests LvIAP's coin purchases and free-coin page, and PriviViaApp's handling of point updates.
 * Each test sets currentPointTotal directly or starts the game with config entries, calls onIAP,
 * freeCoins or getUpdatePoints, runs Started.idle, and then reads the latest toast, alert dialog
 * or started activity through Robolectric shadows.
 */
package com.privivia.helper;

import android.app.AlertDialog;
import android.content.Intent;

import com.privivia.birdblessyou.PriviViaApp;
import com.privivia.birdblessyou.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.privivia.birdblessyou.PriviViaApp.currentPointTotal;
import static com.privivia.helper.LvIAP.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

@RunWith(RobolectricTestRunner.class)
public class LvIAPTest {

	/**
	 * Runs pending work, then checks that the newest AlertDialog has this title and message and is
	 * still showing; it is returned so a test can press or dismiss it.
	 */
	private static AlertDialog dialog(String title, String message) {
		Started.idle();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle());
		assertEquals(message, shadowOf(d).getMessage());
		assertTrue(d.isShowing());
		return d;
	}

	@Test
	public void coinsBuyItemsElseDialogsAndFreeCoinsOpensThePage() {
		PriviViaApp app = Started.game("adShow=true", "showWall=true", "closeVersion=9").get();
		currentPointTotal = 200;
		// Item 0 costs the whole 200 here, leaving 0 and a toast with the remaining count.
		onIAP(0, 0);
		Started.idle();
		assertEquals(0, currentPointTotal);
		assertEquals("还有金币:0", getTextOfLatestToast());
		// With 0 coins the same purchase is refused with a dialog instead of a toast.
		onIAP(0, 0);
		AlertDialog d = dialog("现有金币:0", "点击<免费金币>，有了足够的金币再来吧!");
		assertEquals("免费金币", d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The positive button opens the free-coin page as an ACTION_VIEW intent; the config turns
		// on both adShow and showWall, which the next test shows it needs.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Started.idle();
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		currentPointTotal = 900;
		// Item 10 gets the not-available dialog and spends nothing, though 900 coins are on hand.
		onIAP(10, 0);
		dialog("现有金币:900", "暂未开通!");
		assertEquals(900, currentPointTotal);
	}

	@Test
	public void freeCoinsNeedAdsAndShowWall() {
		// Each pair turns off exactly one of adShow and showWall.
		for (String[] c : new String[][] { { "adShow=false", "showWall=true" }, { "adShow=true", "showWall=false" } }) {
			Started.game(c);
			freeCoins();
			dialog("很抱歉的通知您", "免费金币功能暂未开通!").dismiss();
			// Neither config may open the page.
			assertNull(shadowOf(PriviViaApp.instance).getNextStartedActivity());
		}
	}

	@Test
	public void higherPointTotalToastsOnceLowerIsSilent() {
		PriviViaApp app = Started.game().get();
		app.getUpdatePoints("c", 50);
		Started.idle();
		assertEquals("您有  50 金币到帐了!", getTextOfLatestToast());
		// A repeat of 50 and a drop to 20 show no toast, yet the drop still sets the total.
		app.getUpdatePoints("c", 50);
		app.getUpdatePoints("c", 20);
		Started.idle();
		// Only the first, rising update toasted.
		assertEquals(1, shownToastCount());
		assertEquals(20, currentPointTotal);
	}
}
