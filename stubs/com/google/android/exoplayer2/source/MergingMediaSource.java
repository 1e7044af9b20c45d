// Stand-in for ExoPlayer's MergingMediaSource (2.8-era API, not served): loads every source;
// the first one's duration is the merged duration.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public long load() throws IOException {
        // Counts only the first source's duration, unlike ExoPlayer's merging source, which throws
        // IllegalMergeException when the sources' periods differ.
        long duration = sources[0].load();
        for (int i = 1; i < sources.length; i++) {
            sources[i].load();
        }
        return duration;
    }
}
