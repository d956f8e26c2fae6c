/*
 * Turns a Unipay result into a game callback: flag 1 reports success for order 0, and any other
 * flag reports failure.
 */
package org.cocos2dx.cpp;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Paylistener implements Utils.UnipayPayResultListener {
	@Override
	public void PayResult(String paycode, int flag, int flag2, String status) {
		if (flag == 1) {
			Cocos2dxActivity.orderSuccess(0);
		} else {
			Cocos2dxActivity.orderFaild();
		}
	}
}
