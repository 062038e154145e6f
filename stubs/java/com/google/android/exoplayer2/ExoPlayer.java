// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. This stand-in plays the raw clips of a source one after
// another through android.media.MediaPlayer (see SimpleExoPlayer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only part of ExoPlayer's interface; seekTo, stop and position queries are absent here.
 */
public interface ExoPlayer {

    /** Listener of player events, called on the main thread. */
    interface EventListener {

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();
    }

    /** No source is prepared, or playback failed. */
    int STATE_IDLE = 1;
    /** The current clip is being prepared. */
    int STATE_BUFFERING = 2;
    /** The current clip is prepared and plays while playWhenReady is true. */
    int STATE_READY = 3;
    /** The last clip has finished. */
    int STATE_ENDED = 4;

    void addListener(EventListener listener);

    int getPlaybackState();

    void prepare(MediaSource mediaSource);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void release();
}
