// Stand-in for ExoPlayer 2 (early r2.x API, com.google.android.exoplayer2), which the project uses
// in a version not served by Maven Central. Plays the clips of the prepared source in order through
// android.media.MediaPlayer, raw resources as android.resource://<package>/<id>. All work and all
// listener calls happen on the main looper: BUFFERING while a clip is prepared, READY once it is,
// ENDED after the last clip; a clip that cannot be played gives onPlayerError and IDLE.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    // read and written on the main looper only
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private List<Uri> clips = Collections.emptyList();
    private int clipIndex;
    private MediaPlayer mediaPlayer;
    private boolean clipPrepared;
    private int generation;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Listeners never get onTimelineChanged, onTracksChanged, onLoadingChanged or
     * onPositionDiscontinuity in this stub, while ExoPlayer reports the timeline and tracks after
     * prepare.
     */
    @Override
    public void prepare(MediaSource mediaSource) {
        final List<Uri> uris = new ArrayList<>();
        collectClips(mediaSource, uris);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startClips(uris);
            }
        });
    }

    @Override
    public void setPlayWhenReady(final boolean play) {
        // Unlike ExoPlayer, which sets playWhenReady and notifies listeners inside the call, this
        // stub posts the change, so getPlayWhenReady returns the old value until the main looper
        // runs it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playWhenReady != play) {
                    playWhenReady = play;
                    for (EventListener listener : listeners) {
                        listener.onPlayerStateChanged(playWhenReady, playbackState);
                    }
                }
                if (mediaPlayer != null && clipPrepared) {
                    if (play && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    } else if (!play && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
            }
        });
    }

    @Override
    public void release() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                generation++;
                releaseMediaPlayer();
                clips = Collections.emptyList();
            }
        });
    }

    private static void collectClips(MediaSource source, List<Uri> out) {
        // A source of any other type is dropped without error, whereas ExoPlayer prepares any
        // MediaSource.
        if (source instanceof ConcatenatingMediaSource) {
            for (MediaSource child : ((ConcatenatingMediaSource) source).getMediaSources()) {
                collectClips(child, out);
            }
        } else if (source instanceof ExtractorMediaSource) {
            out.add(((ExtractorMediaSource) source).getUri());
        }
    }

    private void startClips(List<Uri> uris) {
        generation++;
        releaseMediaPlayer();
        clips = uris;
        clipIndex = 0;
        if (clips.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        prepareClip();
    }

    private void prepareClip() {
        final int gen = generation;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        clipPrepared = false;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (gen != generation) {
                    return;
                }
                clipPrepared = true;
                setState(STATE_READY);
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (gen != generation) {
                    return;
                }
                nextClip();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (gen == generation) {
                    fail(new IOException("MediaPlayer error " + what + "/" + extra));
                }
                return true;
            }
        });
        try {
            player.setDataSource(context, toPlayableUri(clips.get(clipIndex)));
            player.prepareAsync();
        } catch (IOException e) {
            fail(e);
        } catch (RuntimeException e) {
            fail(new IOException(e));
        }
    }

    private void nextClip() {
        releaseMediaPlayer();
        clipIndex++;
        if (clipIndex < clips.size()) {
            // Each later clip goes back through BUFFERING on a new MediaPlayer with no
            // onPositionDiscontinuity, whereas ExoPlayer reports a discontinuity when it moves
            // between concatenated sources.
            setState(STATE_BUFFERING);
            prepareClip();
        } else {
            setState(STATE_ENDED);
        }
    }

    private void fail(IOException cause) {
        generation++;
        releaseMediaPlayer();
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    private Uri toPlayableUri(Uri uri) {
        if (uri != null && RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        return uri;
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        clipPrepared = false;
    }

    private void setState(int state) {
        if (state != playbackState) {
            playbackState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
