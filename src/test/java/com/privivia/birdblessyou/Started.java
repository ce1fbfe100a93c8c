package com.privivia.birdblessyou;

import android.os.Looper;

import com.privivia.helper.LvAppUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts PriviViaApp as the program does, with the given online config lines. */
public final class Started {

	public static ActivityController<PriviViaApp> game(String... config) {
		try {
			File file = File.createTempFile("onlineconfig", ".properties");
			file.deleteOnExit();
			try (FileWriter out = new FileWriter(file)) {
				for (String line : config) out.write(line + "\n");
			}
			System.setProperty("onlineconfig.file", file.getPath());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// One process holds one game; reset what an earlier test's game left in static fields.
		PriviViaApp.currentPointTotal = 0;
		AdMogoVender.isInitReady = false;
		AdMvVender.isInitReady = false;
		AdLevdoVender.isInitReady = false;
		ReflectionHelpers.setStaticField(LvAppUtils.class, "isAppxInit", false);
		return Robolectric.buildActivity(PriviViaApp.class).create().start().resume();
	}

	/** Runs what is posted to the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
