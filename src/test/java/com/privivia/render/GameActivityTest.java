/*
 * Exercises GameActivity's static helpers and PriviViaApp's dialogs, screen setup, audio and
 * accelerometer hooks under Robolectric. Each test starts the game through Started.game, calls the
 * helpers, and checks the effects through shadows: the latest alert dialog, the next started
 * activity, the shadow media player, sound pool and sensor manager, or private fields read by
 * reflection.
 */
package com.privivia.render;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.privivia.birdblessyou.PriviViaApp;
import com.privivia.birdblessyou.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.privivia.render.GameActivity.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Runs pending work and checks the newest alert dialog's title and positive-button text; with
	 * click set it presses that button and runs pending work again, so effects of the click, such
	 * as a started activity, can be read.
	 */
	private static AlertDialog shown(String title, String button, boolean click) {
		Started.idle();
		var d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle().toString());
		assertEquals(button, d.getButton(BUTTON_POSITIVE).getText().toString());
		if (click) {
			d.getButton(BUTTON_POSITIVE).performClick();
			Started.idle();
		}
		return d;
	}

	@Test
	public void dialogsAndSmallStatics() {
		// adShow and showWall are both on, which the free-coin button needs to open its page.
		PriviViaApp app = Started.game("adShow=true", "closeVersion=9", "showWall=true").get();
		showMessageBox("t", "m");
		// A plain message box has one confirm button and shows the given message.
		assertEquals("m", shadowOf(shown("t", "确定", false)).getMessage().toString());
		app.showDialog("t2", "m2");
		assertEquals("m2", shadowOf(shown("t2", "确定", false)).getMessage().toString());
		app.showCoinDialog("c", "m");
		shown("c", "免费金币", true);
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		app.showUpdateDialog("u", "m");
		shown("u", "更新", true);
		// The update button opens the store page for the app's own package.
		assertEquals("market://details?id=com.privivia.birdblessyou", shadowOf(app).getNextStartedActivity().getDataString());

		// The small statics give plain platform values: the default locale's language, the device
		// model, the app's AssetManager and the package name.
		assertEquals(Locale.getDefault().getLanguage(), getCurrentLanguage());
		assertEquals(Build.MODEL, getDeviceModel());
		assertSame(app.getAssets(), getAssetManager());
		assertEquals("com.privivia.birdblessyou", ezName());
	}

	@Test
	public void codeBuiltScreenHandsEditTextToGLThread() throws Exception {
		PriviViaApp app = Started.game().get();
		CountDownLatch ran = new CountDownLatch(1);
		Thread[] on = new Thread[1];
		// Wraps each queued event so it notes the thread it ran on and releases the latch, letting
		// the test wait for GL-thread work.
		GameGLSurfaceView view = new GameGLSurfaceView(app) {
			@Override
			public void queueEvent(Runnable r) {
				super.queueEvent(() -> { r.run(); on[0] = Thread.currentThread(); ran.countDown(); });
			}
		};
		// Set before initFrameLayout, so the layout is built around this instrumented view.
		app.setmGLSurfaceView(view);
		app.initFrameLayout();
		// initFrameLayout puts one FrameLayout into the content view, holding the edit text first
		// and the GL view second.
		FrameLayout frame = (FrameLayout) ((FrameLayout) app.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof GameEditText);
		assertSame(view, frame.getChildAt(1));
		// The view and the layout share one GameEditText.
		assertSame(frame.getChildAt(0), getField(view, "mEditText"));
		assertNotNull(getField(view, "mRenderer"));

		// The last argument caps the text length: 3 here, so "abcdef" below is cut to "abc".
		app.showEditTextDialog("e", "ab", 0, 0, 0, 3);
		EditText edit = (EditText) shadowOf(shown("e", "确定", false)).getView();
		assertEquals("ab", edit.getText().toString());
		edit.setText("abcdef");
		assertEquals("abc", edit.getText().toString());
		// Pressing confirm sends the result through the view's queueEvent, which the override
		// above wraps.
		shown("e", "确定", true);
		// the native result call ran on the GL thread
		assertTrue(ran.await(5, SECONDS));
		assertNotSame(Thread.currentThread(), on[0]);
	}

	@Test
	public void audioAndTerminate() throws Exception {
		PriviViaApp app = Started.game().get();
		// Gives every data source a 1000 ms duration so the shadow player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Preloading writes the bytes into the cache directory under the path's last name, so
		// "music/bg.mp3" becomes bg.mp3.
		preloadBackgroundMusic("music/bg.mp3", new byte[] { 1, 2 });
		File file = new File(app.getCacheDir(), "bg.mp3");
		assertArrayEquals(new byte[] { 1, 2 }, Files.readAllBytes(file.toPath()));
		playBackgroundMusic(file.getPath(), true);
		assertTrue(isBackgroundMusicPlaying());
		pauseBackgroundMusic();
		assertFalse(isBackgroundMusicPlaying());
		resumeBackgroundMusic();
		assertTrue(isBackgroundMusicPlaying());
		// The player in use is held in the static field sMusic.
		MediaPlayer player = getStaticField(GameHelper.class, "sMusic");
		// Volume is clamped to the range 0 to 1: -1 gives 0 and 2 gives 1.
		setBackgroundMusicVolume(-1);
		assertEquals(0, shadowOf(player).getLeftVolume(), 0);
		setBackgroundMusicVolume(2);
		assertEquals(1, getBackgroundMusicVolume(), 0);
		stopBackgroundMusic();
		assertFalse(isBackgroundMusicPlaying());

		// "sfx/a.wav" likewise becomes a.wav in the cache.
		preloadEffect("sfx/a.wav", new byte[] { 3 });
		String fx = new File(app.getCacheDir(), "a.wav").getPath();
		// A looping effect returns a nonzero stream id and plays with loop -1, SoundPool's
		// repeat-forever value.
		assertNotEquals(0, playEffect(fx, true));
		ShadowSoundPool pool = shadowOf((SoundPool) getStaticField(GameHelper.class, "sPool"));
		int id = pool.getPathPlaybacks(fx).get(0).soundId;
		assertEquals(-1, pool.getPathPlaybacks(fx).get(0).loop);
		// Unloading drops the loaded sound, so the next play loads it again under a new sound id.
		unloadEffect(fx);
		playEffect(fx, false);
		assertNotEquals(id, pool.getPathPlaybacks(fx).get(1).soundId);

		playBackgroundMusic(file.getPath(), false);
		// Terminating stops the music and finishes the activity.
		terminateProcess();
		assertFalse(isBackgroundMusicPlaying());
		assertTrue(app.isFinishing());
	}

	@Test
	public void accelerometerOnlyWhileEnabledAndResumed() {
		ActivityController<PriviViaApp> game = Started.game("adShow=false");
		// The shadow sensor manager records registered listeners, so the test can see when the
		// game subscribes and unsubscribes.
		ShadowSensorManager sm = shadowOf((SensorManager) game.get().getSystemService(SensorManager.class));
		Sensor s = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sm.addSensor(s);
		// Enabling registers the static sAccelerometer listener on the added sensor.
		enableAccelerometer();
		assertTrue(sm.hasListener(getStaticField(GameHelper.class, "sAccelerometer"), s));
		// a reading reaches the native game without a link error
		sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] { 1, 2, 3 }).setTimestamp(1).build());
		// Pausing the activity unregisters it; resuming registers exactly one listener again while
		// the accelerometer stays enabled.
		game.pause();
		assertTrue(sm.getListeners().isEmpty());
		game.resume();
		assertEquals(1, sm.getListeners().size());
		// Disabling removes the listener.
		disableAccelerometer();
		assertTrue(sm.getListeners().isEmpty());
	}
}
