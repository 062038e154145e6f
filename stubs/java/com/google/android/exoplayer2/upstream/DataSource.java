// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. A source of media data.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {

        DataSource createDataSource();
    }

    /** Opens the data; returns its length in bytes, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** The URI opened, or null when not open. */
    Uri getUri();

    void close() throws IOException;
}
