package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's activity. onCreate sets up Cocos2dxHelper and the GL view;
 * the purchase results that the native game would be told are logged instead.
 */
public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}

	public static void orderSuccess(int id) {
		Log.i(TAG, "orderSuccess " + id);
	}

	public static void orderFaild() {
		Log.i(TAG, "orderFaild");
	}
}
