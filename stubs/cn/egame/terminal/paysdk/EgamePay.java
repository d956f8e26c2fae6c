package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Telecom billing SDK. No billing service is reached: a payment answers payFailed,
 * unpaid, unless a test has called setPaid(true), which makes it answer paySuccess.
 */
public class EgamePay {
	private static boolean paid;

	public static void setPaid(boolean paid) {
		EgamePay.paid = paid;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params.get("toolsAlias"));
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
