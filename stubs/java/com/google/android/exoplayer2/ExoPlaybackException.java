// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Reported to onPlayerError when a clip cannot be played.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Only TYPE_SOURCE exists here, unlike ExoPlayer.
 */
public final class ExoPlaybackException extends Exception {

    /** The error came from the source (the clip could not be read or decoded). */
    public static final int TYPE_SOURCE = 0;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public IOException getSourceException() {
        return (IOException) getCause();
    }
}
