/*
 * Holds typed references to the views of the live-play item layout, whose root is a
 * ConstraintLayout. Either inflate builds the layout, optionally adds it to a parent and passes
 * the new root to bind; bind can also be used on a view inflated elsewhere. bind finds eight child
 * views in a fixed order and builds the binding only when all are present, otherwise it throws
 * naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class FootballLivePlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier leftTextBarrier;

  @NonNull
  public final TextView livePlayDescription;

  @NonNull
  public final TextView livePlayDownDistanceLabel;

  @NonNull
  public final ImageView livePlayTeamLogo;

  @NonNull
  public final TextView livePlayYardageChange;

  @NonNull
  public final CircleImageView playerHeadShot;

  @NonNull
  public final ImageView playerHeadShotBg;

  @NonNull
  public final RelativeLayout playerHeadShotContainer;

  /**
   * Private: bind is the only caller, and it calls this only once all eight views are non-null.
   */
  private FootballLivePlayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier leftTextBarrier, @NonNull TextView livePlayDescription,
      @NonNull TextView livePlayDownDistanceLabel, @NonNull ImageView livePlayTeamLogo,
      @NonNull TextView livePlayYardageChange, @NonNull CircleImageView playerHeadShot,
      @NonNull ImageView playerHeadShotBg, @NonNull RelativeLayout playerHeadShotContainer) {
    this.rootView = rootView;
    this.leftTextBarrier = leftTextBarrier;
    this.livePlayDescription = livePlayDescription;
    this.livePlayDownDistanceLabel = livePlayDownDistanceLabel;
    this.livePlayTeamLogo = livePlayTeamLogo;
    this.livePlayYardageChange = livePlayYardageChange;
    this.playerHeadShot = playerHeadShot;
    this.playerHeadShotBg = playerHeadShotBg;
    this.playerHeadShotContainer = playerHeadShotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballLivePlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is left detached and has no parent to take
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballLivePlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params for the root,
    // and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.football_live_play_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballLivePlayItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The id variable is set before each lookup so that, on the first null, the break leaves it
    // pointing at the missing view; later views are not checked.
    missingId: {
      id = R.id.left_text_barrier;
      Barrier leftTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftTextBarrier == null) {
        break missingId;
      }

      id = R.id.live_play_description;
      TextView livePlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (livePlayDescription == null) {
        break missingId;
      }

      id = R.id.live_play_down_distance_label;
      TextView livePlayDownDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (livePlayDownDistanceLabel == null) {
        break missingId;
      }

      id = R.id.live_play_team_logo;
      ImageView livePlayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (livePlayTeamLogo == null) {
        break missingId;
      }

      id = R.id.live_play_yardage_change;
      TextView livePlayYardageChange = ViewBindings.findChildViewById(rootView, id);
      if (livePlayYardageChange == null) {
        break missingId;
      }

      id = R.id.player_head_shot;
      CircleImageView playerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadShot == null) {
        break missingId;
      }

      id = R.id.player_head_shot_bg;
      ImageView playerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadShotBg == null) {
        break missingId;
      }

      id = R.id.player_head_shot_container;
      RelativeLayout playerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadShotContainer == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after every lookup succeeded.
      return new FootballLivePlayItemBinding((ConstraintLayout) rootView, leftTextBarrier,
          livePlayDescription, livePlayDownDistanceLabel, livePlayTeamLogo, livePlayYardageChange,
          playerHeadShot, playerHeadShotBg, playerHeadShotContainer);
    }
    // Resolves the failed id to its resource name, e.g. a missing head shot gives a message ending
    // in id/player_head_shot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
