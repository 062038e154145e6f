// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Type of onTracksChanged's argument.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
