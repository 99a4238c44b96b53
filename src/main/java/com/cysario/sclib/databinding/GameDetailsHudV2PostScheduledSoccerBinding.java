/*
 * Wraps the soccer post-scheduled HUD layout in a holder with three TextView fields. inflate
 * creates the layout and bind resolves hud_away_sog, hud_home_sog and soccer_aggregate in that
 * order. It stops at the first one that is absent and throws with that id's name. If all three are
 * found, it returns a holder built on the root cast to ConstraintLayout.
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

public final class GameDetailsHudV2PostScheduledSoccerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hudAwaySog;

  @NonNull
  public final TextView hudHomeSog;

  @NonNull
  public final TextView soccerAggregate;

  private GameDetailsHudV2PostScheduledSoccerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hudAwaySog, @NonNull TextView hudHomeSog,
      @NonNull TextView soccerAggregate) {
    this.rootView = rootView;
    this.hudAwaySog = hudAwaySog;
    this.hudHomeSog = hudHomeSog;
    this.soccerAggregate = soccerAggregate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHudV2PostScheduledSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsHudV2PostScheduledSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching and then calls addView itself when asked, so the view is
    // attached at most once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_hud_v2_post_scheduled_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsHudV2PostScheduledSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which name is reported: if both shot views are absent, the error
      // names hud_away_sog, because that lookup runs first.
      id = R.id.hud_away_sog;
      TextView hudAwaySog = ViewBindings.findChildViewById(rootView, id);
      if (hudAwaySog == null) {
        break missingId;
      }

      id = R.id.hud_home_sog;
      TextView hudHomeSog = ViewBindings.findChildViewById(rootView, id);
      if (hudHomeSog == null) {
        break missingId;
      }

      id = R.id.soccer_aggregate;
      TextView soccerAggregate = ViewBindings.findChildViewById(rootView, id);
      if (soccerAggregate == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new GameDetailsHudV2PostScheduledSoccerBinding((ConstraintLayout) rootView, hudAwaySog,
          hudHomeSog, soccerAggregate);
    }
    // Rebuilds the readable resource name from the id the failed step stored, so the message names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
