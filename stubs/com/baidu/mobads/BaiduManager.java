// Stand-in for the Baidu mobads SDK's initialiser: nothing to set up.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
	public static void init(Context context) {
	}
}
