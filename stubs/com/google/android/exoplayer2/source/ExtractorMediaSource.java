// Stand-in for ExoPlayer's ExtractorMediaSource (2.8-era API, not served): reads an MP4 stream
// up to its movie header and takes the duration from it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {

    private static final int MOOV = 0x6d6f6f76;
    private static final int MVHD = 0x6d766864;

    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;

    private ExtractorMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public long load() throws IOException {
        // Reads only MP4 boxes, and only as far as the movie header's duration, unlike ExoPlayer's
        // source, which picks an extractor for many containers and loads the samples for playback.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(dataSourceFactory.open(uri)))) {
            return findDuration(in, Long.MAX_VALUE);
        } catch (EOFException e) {
            throw new IOException("No movie header in " + uri, e);
        }
    }

    private static long findDuration(DataInputStream in, long remaining) throws IOException {
        while (remaining >= 8) {
            long size = in.readInt() & 0xFFFFFFFFL;
            int type = in.readInt();
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = remaining;
            }
            if (type == MOOV) {
                return findDuration(in, size - header);
            }
            if (type == MVHD) {
                int version = in.readInt() >>> 24;
                skip(in, version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                if (timescale == 0) {
                    throw new IOException("Bad movie header");
                }
                return duration * 1000 / timescale;
            }
            skip(in, size - header);
            remaining -= size;
        }
        throw new EOFException();
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                in.readByte();
                skipped = 1;
            }
            count -= skipped;
        }
    }

    public static final class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
