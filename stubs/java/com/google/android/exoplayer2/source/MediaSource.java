// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. What a player is prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
