package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Mobile billing SDK. No billing service is reached: a payment answers
 * resultCode 2, unpaid, unless a test has called setPaid(true), which makes it answer 1, paid.
 */
public class GameInterface {
	private static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void setPaid(boolean paid) {
		GameInterface.paid = paid;
	}

	public static void doBilling(Context context, boolean option1, boolean option2,
			String billingIndex, String cpParam, IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex);
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}
}
