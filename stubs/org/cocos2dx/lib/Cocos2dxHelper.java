package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's helper: it only keeps the running activity.
 */
public class Cocos2dxHelper {
	private static Activity activity;

	public static void init(Activity activity) {
		Cocos2dxHelper.activity = activity;
	}

	public static Activity getActivity() {
		return activity;
	}
}
