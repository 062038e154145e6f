/*
 * Starts a one-off camera autofocus when the view is clicked. It does nothing while the activity
 * has no camera and logs any camera error.
 */
package com.pelrofen.idcardscan.sdk;

import android.view.View;

final class AutoFocusClickListener implements View.OnClickListener {
	private ISBaseScanActivity activity;

	AutoFocusClickListener(ISBaseScanActivity scanActivity) {
		activity = scanActivity;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (activity.camera != null)
				activity.camera.autoFocus(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
