// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Track selection; a clip's one audio track is always played.
package com.google.android.exoplayer2.trackselection;

import android.os.Handler;

public class DefaultTrackSelector {

    public DefaultTrackSelector(Handler eventHandler) {
    }
}
