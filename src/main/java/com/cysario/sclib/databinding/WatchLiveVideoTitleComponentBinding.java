/*
 * Binds a ConstraintLayout-rooted component of five text views: two label pairs, each with a
 * non-game variant, and a game-progress text. inflate inflates it detached and passes its root to
 * bind. Both WatchAutoplayingVideoBinding and WatchLiveVideoBinding also call bind on an included
 * view with this layout, so an exception thrown here ends their bind too. bind checks the five ids
 * in order and throws naming the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchLiveVideoTitleComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each label has a separate non-game TextView in the layout. Both are required, so bind fails if
   * either is absent.
   */
  @NonNull
  public final TextView watchLiveFirstLabel;

  @NonNull
  public final TextView watchLiveFirstLabelNonGame;

  @NonNull
  public final TextView watchLiveGameProgress;

  @NonNull
  public final TextView watchLiveSecondLabel;

  @NonNull
  public final TextView watchLiveSecondLabelNonGame;

  private WatchLiveVideoTitleComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView watchLiveFirstLabel, @NonNull TextView watchLiveFirstLabelNonGame,
      @NonNull TextView watchLiveGameProgress, @NonNull TextView watchLiveSecondLabel,
      @NonNull TextView watchLiveSecondLabelNonGame) {
    this.rootView = rootView;
    this.watchLiveFirstLabel = watchLiveFirstLabel;
    this.watchLiveFirstLabelNonGame = watchLiveFirstLabelNonGame;
    this.watchLiveGameProgress = watchLiveGameProgress;
    this.watchLiveSecondLabel = watchLiveSecondLabel;
    this.watchLiveSecondLabelNonGame = watchLiveSecondLabelNonGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchLiveVideoTitleComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchLiveVideoTitleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the component root as the returned view. Attaching is done by addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.watch_live_video_title_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchLiveVideoTitleComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // First of the five ids checked. If this label and the progress text are both missing, the
      // message names watch_live_first_label.
      id = R.id.watch_live_first_label;
      TextView watchLiveFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveFirstLabel == null) {
        break missingId;
      }

      id = R.id.watch_live_first_label_non_game;
      TextView watchLiveFirstLabelNonGame = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveFirstLabelNonGame == null) {
        break missingId;
      }

      id = R.id.watch_live_game_progress;
      TextView watchLiveGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveGameProgress == null) {
        break missingId;
      }

      id = R.id.watch_live_second_label;
      TextView watchLiveSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveSecondLabel == null) {
        break missingId;
      }

      id = R.id.watch_live_second_label_non_game;
      TextView watchLiveSecondLabelNonGame = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveSecondLabelNonGame == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. A parent binding that includes this component
      // therefore also fails if the included root is of another type.
      return new WatchLiveVideoTitleComponentBinding((ConstraintLayout) rootView,
          watchLiveFirstLabel, watchLiveFirstLabelNonGame, watchLiveGameProgress,
          watchLiveSecondLabel, watchLiveSecondLabelNonGame);
    }
    // Reached after a break, when id is the first of the five ids that had no matching view. Its
    // full resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
