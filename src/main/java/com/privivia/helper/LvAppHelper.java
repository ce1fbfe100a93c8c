/*
 * Bridges app identity to the native game: getSignCode reads the installed package's first signing
 * certificate and turns its hash code into a string, and the two native methods take the package
 * name and such a code into the native side.
 */
package com.privivia.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.privivia.render.GameActivity;

public class LvAppHelper {
	private static final String TAG = LvAppHelper.class.getSimpleName();

	public static native boolean nativeSetPaths(String packageName);

	public static native void nativeSetGameSignCode(String signCode);

	/**
	 * The hash code of the app's first signing certificate, or "" when the package reports none.
	 */
	public static String getSignCode() {
		try {
			Context context = GameActivity.getContext();
			// GET_SIGNATURES is what makes the returned PackageInfo carry the signatures array at
			// all.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (pi.signatures != null && pi.signatures.length > 0) {
				return String.valueOf(pi.signatures[0].hashCode());
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "getSignCode", e);
		}
		return "";
	}
}
