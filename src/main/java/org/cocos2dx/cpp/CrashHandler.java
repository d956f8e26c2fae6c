package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was installed before init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Call once: a second call would save this handler itself as defaultHandler.
	 */
	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logged before handing on, since the next handler may end the process.
		Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
		defaultHandler.uncaughtException(thread, ex);
	}
}
