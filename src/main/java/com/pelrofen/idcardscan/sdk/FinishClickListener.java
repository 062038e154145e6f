/*
 * Closes the scan activity whenever the dialog reports a click, whichever button it was.
 */
package com.pelrofen.idcardscan.sdk;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	private ISBaseScanActivity activity;

	FinishClickListener(ISBaseScanActivity scanActivity) {
		activity = scanActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
