// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Opens an app's raw resource given as rawresource:///<id>.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

public final class RawResourceDataSource implements DataSource {

    public static final class RawResourceDataSourceException extends IOException {

        public RawResourceDataSourceException(String message) {
            super(message);
        }

        public RawResourceDataSourceException(IOException e) {
            super(e);
        }
    }

    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    private final Resources resources;
    private Uri uri;
    private AssetFileDescriptor assetFileDescriptor;

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    public RawResourceDataSource(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        uri = dataSpec.uri;
        if (!RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            throw new RawResourceDataSourceException("URI must use scheme " + RAW_RESOURCE_SCHEME);
        }
        int resourceId;
        try {
            resourceId = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer.");
        }
        try {
            assetFileDescriptor = resources.openRawResourceFd(resourceId);
        } catch (RuntimeException e) {
            throw new RawResourceDataSourceException("Resource not readable: " + uri + " (" + e + ")");
        }
        if (assetFileDescriptor == null) {
            throw new RawResourceDataSourceException("Resource is compressed: " + uri);
        }
        // Only the descriptor is opened and its full length returned; ExoPlayer's version also
        // opens a stream, skips to the spec's position and honours its length, and this stub has
        // no read at all.
        return assetFileDescriptor.getLength();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws RawResourceDataSourceException {
        uri = null;
        try {
            if (assetFileDescriptor != null) {
                assetFileDescriptor.close();
            }
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        } finally {
            assetFileDescriptor = null;
        }
    }
}
