/*
 * Binds the pre-event HUD layout: a ConstraintLayout root with five required TextViews (left,
 * right and total odds, start time, soccer aggregate) and one required icon ImageView. inflate
 * builds the tree from the layout resource and hands the root to bind. bind looks up all six
 * children by id in a fixed order and throws a NullPointerException that names the first one it
 * cannot find. The public fields are final and set once in the constructor, so a binding keeps
 * pointing at the views it found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsHudPreEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hudOddsLeft;

  @NonNull
  public final TextView hudOddsRight;

  @NonNull
  public final TextView hudOddsTotal;

  /**
   * The only child here that is an ImageView rather than a TextView.
   */
  @NonNull
  public final ImageView hudSportslineIcon;

  @NonNull
  public final TextView hudStartTime;

  @NonNull
  public final TextView soccerAggregate;

  private GameDetailsHudPreEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hudOddsLeft, @NonNull TextView hudOddsRight, @NonNull TextView hudOddsTotal,
      @NonNull ImageView hudSportslineIcon, @NonNull TextView hudStartTime,
      @NonNull TextView soccerAggregate) {
    this.rootView = rootView;
    this.hudOddsLeft = hudOddsLeft;
    this.hudOddsRight = hudOddsRight;
    this.hudOddsTotal = hudOddsTotal;
    this.hudSportslineIcon = hudSportslineIcon;
    this.hudStartTime = hudStartTime;
    this.soccerAggregate = soccerAggregate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudPreEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params, and the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsHudPreEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_hud_pre_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsHudPreEventBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the first view not found;
    // later ids are never checked.
    int id;
    missingId: {
      id = R.id.hud_odds_left;
      TextView hudOddsLeft = ViewBindings.findChildViewById(rootView, id);
      if (hudOddsLeft == null) {
        break missingId;
      }

      id = R.id.hud_odds_right;
      TextView hudOddsRight = ViewBindings.findChildViewById(rootView, id);
      if (hudOddsRight == null) {
        break missingId;
      }

      id = R.id.hud_odds_total;
      TextView hudOddsTotal = ViewBindings.findChildViewById(rootView, id);
      if (hudOddsTotal == null) {
        break missingId;
      }

      id = R.id.hud_sportsline_icon;
      // The lookup's generic result is cast at this assignment, so a view with this id that is not
      // an ImageView throws ClassCastException instead of giving null.
      ImageView hudSportslineIcon = ViewBindings.findChildViewById(rootView, id);
      if (hudSportslineIcon == null) {
        break missingId;
      }

      id = R.id.hud_start_time;
      TextView hudStartTime = ViewBindings.findChildViewById(rootView, id);
      if (hudStartTime == null) {
        break missingId;
      }

      // Last of the six lookups; getting past it means every required child was found.
      id = R.id.soccer_aggregate;
      TextView soccerAggregate = ViewBindings.findChildViewById(rootView, id);
      if (soccerAggregate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new GameDetailsHudPreEventBinding((ConstraintLayout) rootView, hudOddsLeft,
          hudOddsRight, hudOddsTotal, hudSportslineIcon, hudStartTime, soccerAggregate);
    }
    // Example: if the odds views and icon are present but the start time view is absent, id is
    // R.id.hud_start_time, and the message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
