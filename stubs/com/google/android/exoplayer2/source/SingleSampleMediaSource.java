// Stand-in for ExoPlayer's SingleSampleMediaSource (2.8-era API, not served): reads a
// side-loaded sample (a subtitle file) whole.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SingleSampleMediaSource implements MediaSource {

    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;
    private final long durationUs;

    private SingleSampleMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri, long durationUs) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
        this.durationUs = durationUs;
    }

    @Override
    public long load() throws IOException {
        try (InputStream in = dataSourceFactory.open(uri)) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) >= 0) {
                // the sample is read whole, as the real source does before it is ready
            }
        }
        return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
    }

    public static final class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SingleSampleMediaSource createMediaSource(Uri uri, Format format, long durationUs) {
            // Ignores the format, unlike ExoPlayer, which exposes it as the track's format.
            return new SingleSampleMediaSource(dataSourceFactory, uri, durationUs);
        }
    }
}
