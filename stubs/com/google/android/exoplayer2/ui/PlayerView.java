// Stand-in for ExoPlayer's PlayerView (2.8-era API, not served): a FrameLayout whose children
// from the layout are the controller views (shown and hidden together, the visibility listener
// told of each change), under which it puts a subtitle view of its own.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    public interface ControllerVisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final TextView subtitleView;
    private SimpleExoPlayer player;
    private ControllerVisibilityListener controllerVisibilityListener;
    private int controllerVisibility = View.VISIBLE;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only stores the player, unlike ExoPlayer's view, which binds it to its surface,
        // subtitles and controller.
        this.player = player;
    }

    public View getSubtitleView() {
        // Returns a plain TextView, unlike ExoPlayer, which returns its SubtitleView.
        return subtitleView;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void showController() {
        setControllerVisibility(View.VISIBLE);
    }

    public void hideController() {
        setControllerVisibility(View.GONE);
    }

    private void setControllerVisibility(int visibility) {
        if (controllerVisibility == visibility) {
            return;
        }
        controllerVisibility = visibility;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != subtitleView) {
                child.setVisibility(visibility);
            }
        }
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChange(visibility);
        }
    }
}
