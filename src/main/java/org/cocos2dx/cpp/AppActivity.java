package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxControllerUtils;

/**
 * The launcher activity: records the device id and the China Mobile pay callback that
 * Cocos2dxControllerUtils reads.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Static so Cocos2dxControllerUtils can read it; every onCreate rewrites it.
	 */
	public static String deviceID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Can be null where the phone reports no device id.
		deviceID = tm.getDeviceId();

		// Only resultCode 1 counts as success, as in Paylistener.
		Cocos2dxControllerUtils.payCallback = new GameInterface.IPayCallback() {

			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				if (resultCode == 1) {
					// Always reports id 0, whatever billingIndex was bought.
					Cocos2dxActivity.orderSuccess(0);
				} else {
					Cocos2dxActivity.orderFaild();
				}
			}
		};
	}
}
