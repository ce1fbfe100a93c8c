// Stand-in for the ad SDK's EnumUtil: the MRAID feature and state names.
package com.weltemex.mogo.ycm.android.ads.util;

public final class EnumUtil {
	public enum FEATURES { sms, tel, inlineVideo }

	public enum STATES { DEFAULT, expanded }
}
