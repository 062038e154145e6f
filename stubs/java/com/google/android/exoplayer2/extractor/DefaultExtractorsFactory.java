// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Container formats are left to MediaPlayer here.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
