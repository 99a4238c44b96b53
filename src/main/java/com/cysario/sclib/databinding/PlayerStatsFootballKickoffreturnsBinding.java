/*
 * Wraps an inflated player_stats_football_kickoffreturns layout, a LinearLayout root holding five
 * required TextViews, and exposes those views as public final fields. The layout is either
 * inflated through inflate, which passes the result to bind, or bound from an existing root. bind
 * checks the views in declaration order and throws on the first one it cannot find, so no
 * partially filled instance is ever built.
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
 * Binding for R.layout.player_stats_football_kickoffreturns, whose root must be a LinearLayout.
 */
public final class PlayerStatsFootballKickoffreturnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers write to the views directly; after bind returns, none of the five
   * fields is null.
   */
  @NonNull
  public final TextView playerStatsFootballFieldNum;

  @NonNull
  public final TextView playerStatsFootballFieldYds;

  @NonNull
  public final TextView playerStatsFootballFieldAvg;

  @NonNull
  public final TextView playerStatsFootballFieldLng;

  @NonNull
  public final TextView playerStatsFootballFieldTd;

  private PlayerStatsFootballKickoffreturnsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldNum, @NonNull TextView playerStatsFootballFieldYds,
      @NonNull TextView playerStatsFootballFieldAvg, @NonNull TextView playerStatsFootballFieldLng,
      @NonNull TextView playerStatsFootballFieldTd) {
    this.rootView = rootView;
    this.playerStatsFootballFieldNum = playerStatsFootballFieldNum;
    this.playerStatsFootballFieldYds = playerStatsFootballFieldYds;
    this.playerStatsFootballFieldAvg = playerStatsFootballFieldAvg;
    this.playerStatsFootballFieldLng = playerStatsFootballFieldLng;
    this.playerStatsFootballFieldTd = playerStatsFootballFieldTd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballKickoffreturnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballKickoffreturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create layout params matching
    // that parent, while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.player_stats_football_kickoffreturns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballKickoffreturnsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.player_stats_football_field_num;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and returns null if rootView is not a ViewGroup; in that case this first lookup
      // fails and its id is reported.
      TextView playerStatsFootballFieldNum = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldNum == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_yds;
      TextView playerStatsFootballFieldYds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldYds == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_avg;
      TextView playerStatsFootballFieldAvg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldAvg == null) {
        break missingId;
      }

      // Same lng id constant that the kicking and punting bindings resolve; the search stays
      // inside the rootView passed in, so the id recurring in other layouts does not interfere.
      id = R.id.player_stats_football_field_lng;
      TextView playerStatsFootballFieldLng = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldLng == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_td;
      TextView playerStatsFootballFieldTd = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsFootballKickoffreturnsBinding((LinearLayout) rootView,
          playerStatsFootballFieldNum, playerStatsFootballFieldYds, playerStatsFootballFieldAvg,
          playerStatsFootballFieldLng, playerStatsFootballFieldTd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
