/*
 * Holds the arguments for one online license check so it can run on a background thread. run
 * passes them unchanged to the engine's verifyLicense and drops the returned code. Only its side
 * effects remain: the cached auth record in the preferences and the engine's stored secret.
 */
package com.pelrofen.idcardscan.sdk;

import android.content.Context;
import android.content.SharedPreferences;

final class AuthCheckRunnable implements Runnable {
	private ScanEngine scanner;
	private final String packageName;
	private final String licenseKey;
	private final SharedPreferences preferences;
	private final Context context;
	private final String signature;

	AuthCheckRunnable(ScanEngine engine, Context context,
			String packageName, String licenseKey, String signature,
			SharedPreferences sp) {
		this.scanner = engine;
		this.context = context;
		this.packageName = packageName;
		this.licenseKey = licenseKey;
		this.signature = signature;
		this.preferences = sp;
	}

	@Override
	public final void run() {
		scanner.verifyLicense(context, packageName, licenseKey,
				signature, preferences);
	}
}
