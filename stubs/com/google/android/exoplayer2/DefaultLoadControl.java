// Stand-in for ExoPlayer's DefaultLoadControl (2.8-era API, not served): the player stand-in
// loads a source whole, so there is nothing to control.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
