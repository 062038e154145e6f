// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Sources played one after another, in the order given.
package com.google.android.exoplayer2.source;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = Collections.unmodifiableList(Arrays.asList(mediaSources));
    }

    /** Stand-in accessor for the player: the concatenated sources. */
    public List<MediaSource> getMediaSources() {
        return mediaSources;
    }
}
