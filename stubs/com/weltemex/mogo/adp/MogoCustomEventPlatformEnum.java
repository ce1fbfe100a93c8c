// Stand-in for the Mogo SDK's custom-event platform kinds.
package com.weltemex.mogo.adp;

public enum MogoCustomEventPlatformEnum {
	CUSTOM
}
