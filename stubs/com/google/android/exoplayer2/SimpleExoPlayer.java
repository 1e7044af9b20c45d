// Stand-in for ExoPlayer's SimpleExoPlayer (2.8-era API, not served): a plain player with no
// decoder. It loads its source on a loader thread (buffering), then is ready; while ready with
// the play flag set its position runs on the uptime clock of its looper's Handler (so Robolectric
// can advance it) until the duration, where it ends. Listeners hear every state or flag change.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler handler;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endOfMedia = this::onEnded;
    private final Runnable seekDone = () -> setState(STATE_READY);
    private volatile int state = STATE_IDLE;
    private volatile boolean playWhenReady;
    private volatile long positionMs;
    private volatile long positionUptimeMs;
    private volatile long durationMs = C.TIME_UNSET;
    private MediaSource source;
    private boolean released;

    SimpleExoPlayer(Context context) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : context.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        if (resetState) {
            durationMs = C.TIME_UNSET;
        }
        setState(STATE_BUFFERING);
        // Reads the source whole on its own thread only to learn its duration, unlike ExoPlayer,
        // which decodes and renders the media.
        new Thread(() -> {
            try {
                long duration = mediaSource.load();
                handler.post(() -> onLoaded(mediaSource, duration, null));
            } catch (IOException | RuntimeException e) {
                handler.post(() -> onLoaded(mediaSource, C.TIME_UNSET, e));
            }
        }, "SimpleExoPlayer:Loader").start();
    }

    private void onLoaded(MediaSource mediaSource, long duration, Exception error) {
        if (released || mediaSource != source || state != STATE_BUFFERING) {
            return;
        }
        if (error != null) {
            source = null;
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(error));
            }
            setState(STATE_IDLE);
            return;
        }
        durationMs = duration;
        positionMs = Math.min(positionMs, Math.max(duration, 0));
        setState(STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            positionUptimeMs = SystemClock.uptimeMillis();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    public void seekTo(long positionMs) {
        long duration = durationMs;
        this.positionMs = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        positionUptimeMs = SystemClock.uptimeMillis();
        if (state == STATE_READY || state == STATE_ENDED) {
            setState(STATE_BUFFERING);
            handler.post(seekDone);
        }
    }

    /**
     * Takes the position from uptime elapsed since the last change while ready and playing, capped
     * at the duration, unlike ExoPlayer, which takes it from the media rendered.
     */
    public long getCurrentPosition() {
        long position = positionMs;
        if (state == STATE_READY && playWhenReady) {
            position += SystemClock.uptimeMillis() - positionUptimeMs;
            if (durationMs != C.TIME_UNSET) {
                position = Math.min(position, durationMs);
            }
        }
        return position;
    }

    public long getDuration() {
        return durationMs;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        positionMs = getCurrentPosition();
        source = null;
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        released = true;
        listeners.clear();
    }

    private void onEnded() {
        positionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void setState(int newState) {
        if (released || state == newState) {
            return;
        }
        positionMs = getCurrentPosition();
        positionUptimeMs = SystemClock.uptimeMillis();
        state = newState;
        scheduleEnd();
        notifyState();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (state == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - positionMs));
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            if (listener != null) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
