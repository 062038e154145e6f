/*
 * Holds the version info and the listener in fields set before showing, and builds a plain
 * AlertDialog from them in onCreateDialog. The update button calls onUpdate when a listener is
 * set; the other button has no listener, so it only closes the dialog.
 */
package com.prisator.merch.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.prisator.merch.bean.VersionInfo;

/**
 * Tells the user a newer version is out. The update button calls the listener, which starts the
 * download; the other button only closes the dialog.
 */
public class VersionDialog extends DialogFragment {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is shown; when it is null,
     * the message leaves out the version code.
     */
    private VersionInfo versionInfo;
    private OnUpdateListener listener;

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = "检测到新版本，是否立即更新？";
        if (versionInfo != null) {
            message = "检测到新版本(" + versionInfo.getVersion_code() + ")，是否立即更新？";
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("版本更新")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener the button still closes the dialog, but nothing else
                        // happens.
                        if (listener != null) {
                            listener.onUpdate();
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
