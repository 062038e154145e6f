/*
 * Drives periodic autofocus. Each message with code 100 asks the activity's camera to focus, then
 * schedules another message 100 on the activity's handler two seconds later. Clearing the camera
 * ends this loop.
 */
package com.pelrofen.idcardscan.sdk;

import android.os.Handler;
import android.os.Message;

final class AutoFocusHandler extends Handler {
	private ISBaseScanActivity activity;

	AutoFocusHandler(ISBaseScanActivity scanActivity) {
		activity = scanActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 100) {
			try {
				if (activity.camera != null)
					activity.camera.autoFocus(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (activity.camera != null) {
				activity.handler.sendEmptyMessageDelayed(100, 2000);
			}
		}
		super.handleMessage(msg);
	}
}
