// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Creates the player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
                                                    DefaultLoadControl loadControl) {
        // Selector and load control are ignored here.
        return new SimpleExoPlayer(context);
    }
}
