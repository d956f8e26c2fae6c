/*
 * Static entry points for buying items, quitting and opening a store page. buy dispatches on
 * MyConfig.SUBSCRIBER_ID to one of three payment SDKs. Each route maps the game's item id to that
 * SDK's code and reports back through Cocos2dxActivity.orderSuccess or orderFaild. Quitting and
 * URL opening are queued onto the GL thread, while the Unipay and Egame payments are posted to the
 * UI thread.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.MyConfig;
import org.cocos2dx.cpp.Paylistener;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxControllerUtils {

	public static String getDeviceID() {
		return AppActivity.deviceID;
	}
	
	/**
	 * Finishes the activity and then ends the process, both inside one task queued on the GL
	 * thread.
	 */
	public static void exit() {

		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxHelper.getActivity().finish();
				System.exit(0);
			}
		});
	}
	
	/**
	 * Passed unchanged to doBilling; nothing in this class assigns it.
	 */
	public static GameInterface.IPayCallback payCallback;
	
	/**
	 * SUBSCRIBER_ID -1 (no ID read, or an unmatched prefix) reaches the last branch and fails the
	 * order at once.
	 */
	public static void buy(int id) {
		if(MyConfig.SUBSCRIBER_ID == 0){
			Log.e("Cocos2dxControllerUtils", "移动手机计费");
			buyYD(id);
		}
		else if(MyConfig.SUBSCRIBER_ID == 1){
			Log.e("Cocos2dxControllerUtils", "联通手机计费");
			buyLT(id);
		}else if(MyConfig.SUBSCRIBER_ID == 2){
			Log.e("Cocos2dxControllerUtils", "电信手机计费");
			buyDX(id);
		}
		else{
			Log.e("Cocos2dxControllerUtils", "未知手机计费");
			Cocos2dxActivity.orderFaild();
		}
	}
	
	public static void buyYD(int id) {
		GameInterface.doBilling(Cocos2dxHelper.getActivity(), true, true, getBillingIndex(id), null, payCallback);
	}
	
	/**
	 * The Unipay payment runs on the UI thread, and a new Paylistener for each call reports the
	 * result.
	 */
	public static void buyLT(final int id) {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Utils.getInstances().pay(Cocos2dxHelper.getActivity(),
						getBillingIndex(id), new Paylistener());
			}
		});
	}

	/**
	 * Success reports order 0; both failure and cancel report a failed order.
	 */
	public static void buyDX(final int id) {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String,String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", "TOOL"+getToolsAliasIndex(id));
				EgamePay.pay(Cocos2dxHelper.getActivity(), payParams,new EgamePayListener(){
					@Override
					public void paySuccess(Map<String, String> params) {
						Cocos2dxActivity.orderSuccess(0);
					}
					@Override
					public void payFailed(Map<String, String> params, int errorInt) {   
						Cocos2dxActivity.orderFaild();
					}
					@Override
					public void payCancel(Map<String, String> params) {   
						Cocos2dxActivity.orderFaild();
					}
				});
			}
		});
	}
	/**
	 * Applies the same id shift as getBillingIndex but without zero padding, so 15 becomes "7" and
	 * the alias becomes TOOL7.
	 */
	static String getToolsAliasIndex(int billingId){
		String billingIndex = "";

		if (billingId > 12) { 
			billingId -= 8; 
		}
		billingIndex += billingId;
		return billingIndex;
	}

	/**
	 * Ids above 12 shift down by 8 and are then padded to three digits: 5 gives "005", 11 gives
	 * "011", and 15 becomes 7, giving "007". Ids 13 to 20 therefore reuse the codes of 5 to 12.
	 */
	private static String getBillingIndex(int billingId) {
		String billingIndex = "";

		if (billingId > 12) { 
			billingId -= 8; 
		}

		if (billingId <= 9) {
			billingIndex += "00";
		} else {
			billingIndex += "0";
		}

		billingIndex += billingId;

		return billingIndex;
	}

	public static boolean isShowMoreGame() {
		return false;
	}
	
	/**
	 * True only for platform 2, so the default PT_ID of 3 gives false.
	 */
	public static boolean isShowChinaDXInfo() {
		if (MyConfig.PT_ID == 2) {
			return true;
		}
		
		return false;
	}

	/**
	 * Picks the page by PT_ID 0, 1 or 2, with a fallback for any other value (including the
	 * default 3), and opens it through an ACTION_VIEW intent started from the game activity.
	 */
	public static void openURL() {

		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				
				String url = "http://www.baidu.com";
				
				if (MyConfig.PT_ID == 0) {
					url = "http://g.10086.cn";
				}
				else if (MyConfig.PT_ID == 1) {
					url = "http://mstore.wo.com.cn";
				}
				else if (MyConfig.PT_ID == 2) {
					url = "http://m.play.cn";
				}
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setData(Uri.parse(url));
	            Cocos2dxHelper.getActivity().startActivity(intent);
	            
			}
		});
		
	}
}
