/*
 * Gives typed access to the seven views of one leaderboard row: a poster image and six text views
 * for position, name, city, state, points and the karma label. The subclass finds the views and
 * passes them to the constructor, so each field is set once and stays non-null for the binding's
 * lifetime. Callers obtain an instance either by inflating the layout with inflate or by wrapping
 * an already inflated row with bind. They then write into the fields directly, because the
 * subclass rejects every bindable variable.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;

/**
 * Binding for the list_item_leader_board layout: one leaderboard row, filled by the adapter.
 */
public abstract class ListItemLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgvPosterImage;

  @NonNull
  public final TextView txtvLabelKarmaPoints;

  @NonNull
  public final TextView txtvPosition;

  @NonNull
  public final TextView txtvUserCity;

  @NonNull
  public final TextView txtvUserName;

  @NonNull
  public final TextView txtvUserPoints;

  @NonNull
  public final TextView txtvUserState;

  /**
   * The parameter order here differs from the slot order the subclass reads from its lookup array,
   * so a new view must be added in both places in step.
   */
  protected ListItemLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgvPosterImage, TextView txtvLabelKarmaPoints, TextView txtvPosition,
      TextView txtvUserCity, TextView txtvUserName, TextView txtvUserPoints,
      TextView txtvUserState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgvPosterImage = imgvPosterImage;
    this.txtvLabelKarmaPoints = txtvLabelKarmaPoints;
    this.txtvPosition = txtvPosition;
    this.txtvUserCity = txtvUserCity;
    this.txtvUserName = txtvUserName;
    this.txtvUserPoints = txtvUserPoints;
    this.txtvUserState = txtvUserState;
  }

  /**
   * Inflates list_item_leader_board under the default binding component; root may be null, and
   * attachToRoot keeps its usual LayoutInflater meaning.
   */
  @NonNull
  public static ListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemLeaderBoardBinding>inflateInternal(inflater, R.layout.list_item_leader_board, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemLeaderBoardBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from list_item_leader_board.
    return (ListItemLeaderBoardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_leader_board);
  }
}
