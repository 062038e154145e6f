/*
 * Wraps the external pretty-printing Logger so that each call prints only while the static enabled
 * flag is true. The flag starts false and is package-private, so classes in this package decide
 * when logging is on.
 */
package com.prisator.merch.util;

public class Logger {

	static boolean enabled;


	public static void logInfo(String message) {
		if (enabled) {
			com.orhanobut.logger.Logger.i(message);
		}
	}

	public static void logInfoPair(String key, String value) {
		if (enabled) {
			com.orhanobut.logger.Logger.i(key + " ==> " + value);
		}
	}

	public static void logError(String message) {
		if (enabled) {
			com.orhanobut.logger.Logger.e(message);
		}
	}


	public static void logMessage(String message) {
		if (enabled) {
			com.orhanobut.logger.Logger.d(message, new Object[0]);
		}
	}

	public static void logObject(String message) {
		if (enabled) {
			com.orhanobut.logger.Logger.d(message);
		}
	}

	/**
	 * Writes at debug level, in the key ==> value layout.
	 */
	public static void logErrorPair(String key, String value) {
		if (enabled) {
			com.orhanobut.logger.Logger.d(key + " ==> " + value, new Object[0]);
		}
	}

	public static void logObjectPair(String key, String value) {
		if (enabled) {
			com.orhanobut.logger.Logger.d(key + " ==> " + value);
		}
	}

	public static void logTrace(String message) {
		if (enabled) {
			com.orhanobut.logger.Logger.d(message);
		}
	}
}
