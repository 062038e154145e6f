// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Buffering policy; MediaPlayer buffers by itself, so it carries
// nothing here.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
