package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Unicom billing SDK. No billing service is reached: a payment answers flag 2,
 * unpaid, unless a test has called setPaid(true), which makes it answer flag 1, paid.
 */
public class Utils {
	private static final Utils INSTANCE = new Utils();
	private static boolean paid;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String status);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public static void setPaid(boolean paid) {
		Utils.paid = paid;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + paycode);
		listener.PayResult(paycode, paid ? 1 : 2, 0, paid ? "paid" : "unpaid");
	}
}
