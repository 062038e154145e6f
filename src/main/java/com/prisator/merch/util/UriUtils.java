/*
 * Resolves a content URI to a file path by querying the media DATA column through the
 * application's content resolver.
 */
package com.prisator.merch.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prisator.merch.application.PrisaTorApplication;

public class UriUtils {


    /**
     * Returns null when the URI does not resolve or has no data row.
     */
    public static String getPathFromUri(Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = PrisaTorApplication.getAppContext().getContentResolver().query(uri, projection, null, null, null);
        // Only the first row is read, and the cursor is closed whether or not a row was found.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }


}
