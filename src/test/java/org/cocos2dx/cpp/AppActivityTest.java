/*
 * Each test starts the app through start(), which sets the SIM subscriber id, reruns the
 * application's onCreate and then builds AppActivity, before checking one behaviour: billing path
 * choice, device id, crash logging, exit, store page, flags or purchases. Results are read from
 * static state (MyConfig fields, Cocos2dxControllerUtils, the default uncaught exception handler)
 * and from ShadowLog. The SDK classes' paid flags are also static, so each test sets the ones it
 * depends on.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxControllerUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Starts the app as on a phone with this SIM (null: none): CmgameApplication, then AppActivity. */
	private AppActivity start(String imsi) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		// Resetting to -1 means an expected -1 can pass only through this start, not through a
		// value left by an earlier start.
		MyConfig.SUBSCRIBER_ID = -1;
		app.onCreate();
		// setup() runs the activity through onCreate, so deviceID and payCallback are set before
		// any call into Cocos2dxControllerUtils.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Returns the newest message for the tag, or null when nothing has been logged under it.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startPicksBillingPathFromImsi() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		String[] imsis = {"460001234567890", "460021234567890", "460011234567890", "460031234567890",
				"310260000000000", null};
		// Expected SUBSCRIBER_ID for each IMSI at the same index; for example, the third IMSI
		// gives 1, the only case where the crash handler is also checked.
		int[] paths = {0, 0, 1, 2, -1, -1};
		for (int i = 0; i < imsis.length; i++) {
			start(imsis[i]);
			assertEquals(imsis[i], paths[i], MyConfig.SUBSCRIBER_ID);
			if (paths[i] == 1) {
				assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
			}
		}
	}

	@Test
	public void deviceIdComesFromThePhone() {
		// Set before start() because AppActivity.onCreate reads the device id only once.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("860000000000042");
		start(null);
		assertEquals("860000000000042", Cocos2dxControllerUtils.getDeviceID());
	}

	@Test
	public void crashHandlerLogsAndHandsOn() {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] handedOn = new Throwable[1];
		// Installed before start() so that CrashHandler.init captures this recorder as the handler
		// to hand on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try {
			start("460011234567890");
			RuntimeException crash = new RuntimeException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			assertSame(crash, ShadowLog.getLogsForTag("CrashHandler").get(0).throwable);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	@SuppressWarnings("removal")
	public void exitFinishesThenEndsTheProcess() {
		AppActivity activity = start(null);
		int[] status = {-1};
		// Turns System.exit into a SecurityException and records its status. The empty
		// checkPermission allows every other check, including the reset in the finally block.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			Cocos2dxControllerUtils.exit();
			// exit() has not finished the activity yet; that happens only when the main looper
			// runs the queued work.
			assertFalse(activity.isFinishing());
			// Idling runs the queued work: the activity finishes, then the exit call is caught
			// here.
			assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
		assertEquals(0, status[0]);
	}

	@Test
	public void openUrlPicksStorePageByPtId() {
		AppActivity activity = start(null);
		String[] urls = {"http://g.10086.cn", "http://mstore.wo.com.cn", "http://m.play.cn", "http://www.baidu.com"};
		// PT_ID 0 to 3 selects the store pages in the order of urls; idling lets the queued open
		// run before the started intent is read.
		for (int pt = 0; pt < urls.length; pt++) {
			MyConfig.PT_ID = pt;
			Cocos2dxControllerUtils.openURL();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[pt], intent.getDataString());
		}
	}

	@Test
	public void flags() {
		assertFalse(Cocos2dxControllerUtils.isShowMoreGame());
		for (int pt = 0; pt <= 3; pt++) {
			MyConfig.PT_ID = pt;
			assertEquals(pt == 2, Cocos2dxControllerUtils.isShowChinaDXInfo());
		}
	}

	/**
	 * An unpaid purchase must log the billed code under the SDK's tag and report orderFaild; a
	 * paid one reports orderSuccess 0, whatever the id.
	 */
	private void assertBuy(String imsi, int id, String tag, String billed, Consumer<Boolean> setPaid) {
		start(imsi);
		setPaid.accept(false);
		Cocos2dxControllerUtils.buy(id);
		assertEquals(billed, lastLog(tag));
		assertEquals("orderFaild", lastLog("Cocos2dxActivity"));
		setPaid.accept(true);
		Cocos2dxControllerUtils.buy(id);
		assertEquals("orderSuccess 0", lastLog("Cocos2dxActivity"));
	}

	@Test
	public void buyTakesThePathTheStartChose() {
		// Id 13 bills as 005 on path 0 and as TOOL5 on path 2; id 3 bills as 003 on path 1.
		assertBuy("460001234567890", 13, "GameInterface", "doBilling 005", GameInterface::setPaid);
		assertBuy("460011234567890", 3, "Utils", "pay 003", Utils::setPaid);
		assertBuy("460031234567890", 13, "EgamePay", "pay TOOL5", EgamePay::setPaid);

		start(null);
		// Clearing the logs means the orderFaild checked below can only come from this buy.
		ShadowLog.reset();
		Cocos2dxControllerUtils.buy(13);
		assertEquals("orderFaild", lastLog("Cocos2dxActivity"));
	}
}
