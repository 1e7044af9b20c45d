// Stand-in for ExoPlayer's DefaultTrackSelector (2.8-era API, not served): the player stand-in
// plays every track of its source.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
