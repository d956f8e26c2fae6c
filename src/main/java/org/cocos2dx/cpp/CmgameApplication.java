/*
 * Reads the subscriber ID when the application starts and stores in MyConfig.SUBSCRIBER_ID which
 * billing route buy later takes. Prefixes 46000 and 46002 give 0 and load a native library, 46001
 * gives 1 and starts the crash handler and Unipay SDK, and 46003 gives 2.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unicom.dcLoader.Utils;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();

		// A null or unmatched ID leaves SUBSCRIBER_ID at -1, so every purchase fails.
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				MyConfig.SUBSCRIBER_ID = 0;
				try {
					System.loadLibrary("megjb");
				} catch (Exception e) {

				}
			} else if (imsi.startsWith("46001")) {
				MyConfig.SUBSCRIBER_ID = 1;
				CrashHandler.getInstance().init(getApplicationContext());
				Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String paycode, int flag, int flag2, String status) {
					}
				});
			}else if(imsi.startsWith("46003")){
				MyConfig.SUBSCRIBER_ID = 2;
			}
		}
	}

}
