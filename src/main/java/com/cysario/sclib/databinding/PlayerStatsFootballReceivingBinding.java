/*
 * Binds the receiving stat row layout to six TextViews, found by id under a LinearLayout root and
 * held in final public fields. Callers either inflate the layout through one of two inflate
 * overloads, both of which finish in bind, or pass an already inflated view to bind directly. bind
 * is the only place an instance is made, and it throws instead of returning a partial binding, so
 * every field of a returned binding is set.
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

public final class PlayerStatsFootballReceivingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldAvg;

  @NonNull
  public final TextView playerStatsFootballFieldLng;

  @NonNull
  public final TextView playerStatsFootballFieldRec;

  @NonNull
  public final TextView playerStatsFootballFieldTd;

  @NonNull
  public final TextView playerStatsFootballFieldTgt;

  @NonNull
  public final TextView playerStatsFootballFieldYds;

  /**
   * Takes views already resolved by bind; the arguments are positional and must keep this order,
   * since all six are TextViews and a swap would still compile.
   */
  private PlayerStatsFootballReceivingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldAvg, @NonNull TextView playerStatsFootballFieldLng,
      @NonNull TextView playerStatsFootballFieldRec, @NonNull TextView playerStatsFootballFieldTd,
      @NonNull TextView playerStatsFootballFieldTgt, @NonNull TextView playerStatsFootballFieldYds) {
    this.rootView = rootView;
    this.playerStatsFootballFieldAvg = playerStatsFootballFieldAvg;
    this.playerStatsFootballFieldLng = playerStatsFootballFieldLng;
    this.playerStatsFootballFieldRec = playerStatsFootballFieldRec;
    this.playerStatsFootballFieldTd = playerStatsFootballFieldTd;
    this.playerStatsFootballFieldTgt = playerStatsFootballFieldTgt;
    this.playerStatsFootballFieldYds = playerStatsFootballFieldYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballReceivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballReceivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root itself, which bind
    // needs; the parent, when given, still shapes its layout params.
    View root = inflater.inflate(R.layout.player_stats_football_receiving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballReceivingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the order avg, lng, rec, td, tgt, yds, and only the first missing one is
      // reported even if several are absent.
      id = R.id.player_stats_football_field_avg;
      TextView playerStatsFootballFieldAvg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldAvg == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_lng;
      TextView playerStatsFootballFieldLng = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldLng == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_rec;
      TextView playerStatsFootballFieldRec = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldRec == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_td;
      TextView playerStatsFootballFieldTd = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTd == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_tgt;
      TextView playerStatsFootballFieldTgt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTgt == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_yds;
      TextView playerStatsFootballFieldYds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldYds == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root element is one; any other root type
      // throws ClassCastException here.
      return new PlayerStatsFootballReceivingBinding((LinearLayout) rootView,
          playerStatsFootballFieldAvg, playerStatsFootballFieldLng, playerStatsFootballFieldRec,
          playerStatsFootballFieldTd, playerStatsFootballFieldTgt, playerStatsFootballFieldYds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the NonNull contract on bind: a layout lacking any of these ids fails
    // when bound, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
