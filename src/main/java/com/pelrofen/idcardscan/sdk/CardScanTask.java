/*
 * Runs license initialization off the main thread. Back on the main thread, a nonzero code closes
 * the activity with RESULT_CANCELED and puts the code in the extra EXTRA_KEY_RESULT_ERROR_CODE. A
 * zero code leaves the activity running.
 */
package com.pelrofen.idcardscan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

final class CardScanTask extends AsyncTask<Object, Object, Object> {
	private ISCardScanActivity activity;
	private final String licenseKey;

	CardScanTask(ISCardScanActivity activity, String licenseKey) {
		this.activity = activity;
		this.licenseKey = licenseKey;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		int resCode = activity.scanEngine.initialize(
				activity.getApplicationContext(), licenseKey);
		return resCode;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer errorCode = (Integer) obj;
		if (errorCode != 0) {
			Intent data = new Intent();
			data.putExtra("EXTRA_KEY_RESULT_ERROR_CODE",
					errorCode);
			activity.setResult(Activity.RESULT_CANCELED, data);
			activity.finish();
		}
	}
}
