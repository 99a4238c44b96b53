/*
 * Wraps the hockey post-scheduled HUD layout in a holder whose final fields point at its five
 * child views, so callers skip repeated view lookups. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order. bind builds the holder only when all five are found;
 * otherwise it throws with the name of the first missing id. The holder only keeps references, so
 * it holds no state beyond the views it was given.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsHudV2PostScheduledHockeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hudAwayPpIndicator;

  @NonNull
  public final TextView hudAwaySog;

  @NonNull
  public final ImageView hudHomePpIndicator;

  @NonNull
  public final TextView hudHomeSog;

  @NonNull
  public final LinearLayout hudPowerPlayContainer;

  private GameDetailsHudV2PostScheduledHockeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hudAwayPpIndicator, @NonNull TextView hudAwaySog,
      @NonNull ImageView hudHomePpIndicator, @NonNull TextView hudHomeSog,
      @NonNull LinearLayout hudPowerPlayContainer) {
    this.rootView = rootView;
    this.hudAwayPpIndicator = hudAwayPpIndicator;
    this.hudAwaySog = hudAwaySog;
    this.hudHomePpIndicator = hudHomePpIndicator;
    this.hudHomeSog = hudHomeSog;
    this.hudPowerPlayContainer = hudPowerPlayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudV2PostScheduledHockeyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsHudV2PostScheduledHockeyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only shapes the root's layout params here;
    // attaching happens in the explicit addView below, and a null parent with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.game_details_hud_v2_post_scheduled_hockey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsHudV2PostScheduledHockeyBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the code after the labeled block can report which view was
    // missing; each break skips the return and lands there.
    int id;
    missingId: {
      id = R.id.hud_away_pp_indicator;
      ImageView hudAwayPpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hudAwayPpIndicator == null) {
        break missingId;
      }

      id = R.id.hud_away_sog;
      TextView hudAwaySog = ViewBindings.findChildViewById(rootView, id);
      if (hudAwaySog == null) {
        break missingId;
      }

      id = R.id.hud_home_pp_indicator;
      ImageView hudHomePpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hudHomePpIndicator == null) {
        break missingId;
      }

      id = R.id.hud_home_sog;
      TextView hudHomeSog = ViewBindings.findChildViewById(rootView, id);
      if (hudHomeSog == null) {
        break missingId;
      }

      id = R.id.hud_power_play_container;
      LinearLayout hudPowerPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudPowerPlayContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other view type
      // throws ClassCastException.
      return new GameDetailsHudV2PostScheduledHockeyBinding((ConstraintLayout) rootView,
          hudAwayPpIndicator, hudAwaySog, hudHomePpIndicator, hudHomeSog, hudPowerPlayContainer);
    }
    // getResourceName turns the numeric id back into a readable name, for example one ending in
    // "id/hud_home_sog" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
