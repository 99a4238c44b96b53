/*
 * Binds the player_stats_football_fieldgoals layout: a LinearLayout root holding five TextViews.
 * inflate creates the view tree without attaching it, optionally adds it to a parent, and passes
 * it to bind. bind finds the five views in field order, throws NullPointerException naming the
 * first missing id, and only then casts the root. The class holds the views only; callers set
 * their text.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.player_stats_football_fieldgoals, whose root must be a LinearLayout.
 */
public final class PlayerStatsFootballFieldgoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's id is its name in snake case with the digits kept attached, for example
   * player_stats_football_field0119 for this one. Renaming a layout id means renaming the field
   * and the R.id reference in bind together.
   */
  @NonNull
  public final TextView playerStatsFootballField0119;

  @NonNull
  public final TextView playerStatsFootballField2029;

  @NonNull
  public final TextView playerStatsFootballField3039;

  @NonNull
  public final TextView playerStatsFootballField4049;

  @NonNull
  public final TextView playerStatsFootballField50plus;

  /**
   * Private, so instances come only from bind. All parameters after rootView are TextViews, so the
   * order here and in the bind call must match the field order, or views are swapped with no
   * compile error.
   */
  private PlayerStatsFootballFieldgoalsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballField0119,
      @NonNull TextView playerStatsFootballField2029,
      @NonNull TextView playerStatsFootballField3039,
      @NonNull TextView playerStatsFootballField4049,
      @NonNull TextView playerStatsFootballField50plus) {
    this.rootView = rootView;
    this.playerStatsFootballField0119 = playerStatsFootballField0119;
    this.playerStatsFootballField2029 = playerStatsFootballField2029;
    this.playerStatsFootballField3039 = playerStatsFootballField3039;
    this.playerStatsFootballField4049 = playerStatsFootballField4049;
    this.playerStatsFootballField50plus = playerStatsFootballField50plus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballFieldgoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballFieldgoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the inflated root, which bind needs.
    // Attaching to parent is done on the next lines.
    View root = inflater.inflate(R.layout.player_stats_football_fieldgoals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballFieldgoalsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // If this first lookup fails, for instance because rootView is not a ViewGroup, id is
      // already set and the error names this id.
      id = R.id.player_stats_football_field0119;
      TextView playerStatsFootballField0119 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballField0119 == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field2029;
      TextView playerStatsFootballField2029 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballField2029 == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field3039;
      TextView playerStatsFootballField3039 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballField3039 == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field4049;
      TextView playerStatsFootballField4049 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballField4049 == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field50plus;
      TextView playerStatsFootballField50plus = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballField50plus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsFootballFieldgoalsBinding((LinearLayout) rootView,
          playerStatsFootballField0119, playerStatsFootballField2029, playerStatsFootballField3039,
          playerStatsFootballField4049, playerStatsFootballField50plus);
    }
    // Reached only when a lookup broke out. getResourceName maps the failing numeric id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
