// Stand-in for the Baidu mobads SDK's settings: keywords are ignored.
package com.baidu.mobads;

public class AdSettings {
	public static void setKey(String[] keys) {
	}
}
