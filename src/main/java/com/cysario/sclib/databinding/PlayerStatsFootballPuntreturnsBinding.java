/*
 * Binds the punt-returns stat row layout: it inflates or accepts a LinearLayout root, finds six
 * TextViews by id and keeps them in final public fields, so callers can set text without further
 * lookups. Both inflate overloads end in bind, which is the only path that builds an instance.
 * bind checks every child in a fixed order and throws on the first one absent, so a returned
 * binding never holds a null view.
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

public final class PlayerStatsFootballPuntreturnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldAvg;

  @NonNull
  public final TextView playerStatsFootballFieldFc;

  @NonNull
  public final TextView playerStatsFootballFieldLng;

  @NonNull
  public final TextView playerStatsFootballFieldNum;

  @NonNull
  public final TextView playerStatsFootballFieldTd;

  @NonNull
  public final TextView playerStatsFootballFieldYds;

  /**
   * Private, so instances come only from bind, after all six views were found.
   */
  private PlayerStatsFootballPuntreturnsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldAvg, @NonNull TextView playerStatsFootballFieldFc,
      @NonNull TextView playerStatsFootballFieldLng, @NonNull TextView playerStatsFootballFieldNum,
      @NonNull TextView playerStatsFootballFieldTd, @NonNull TextView playerStatsFootballFieldYds) {
    this.rootView = rootView;
    this.playerStatsFootballFieldAvg = playerStatsFootballFieldAvg;
    this.playerStatsFootballFieldFc = playerStatsFootballFieldFc;
    this.playerStatsFootballFieldLng = playerStatsFootballFieldLng;
    this.playerStatsFootballFieldNum = playerStatsFootballFieldNum;
    this.playerStatsFootballFieldTd = playerStatsFootballFieldTd;
    this.playerStatsFootballFieldYds = playerStatsFootballFieldYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballPuntreturnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballPuntreturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.player_stats_football_puntreturns, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballPuntreturnsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id at the view that failed; for
      // example, if avg and fc are found but lng is not, id is
      // R.id.player_stats_football_field_lng.
      id = R.id.player_stats_football_field_avg;
      TextView playerStatsFootballFieldAvg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldAvg == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_fc;
      TextView playerStatsFootballFieldFc = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldFc == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_lng;
      TextView playerStatsFootballFieldLng = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldLng == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_num;
      TextView playerStatsFootballFieldNum = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldNum == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_td;
      TextView playerStatsFootballFieldTd = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTd == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_yds;
      TextView playerStatsFootballFieldYds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldYds == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new PlayerStatsFootballPuntreturnsBinding((LinearLayout) rootView,
          playerStatsFootballFieldAvg, playerStatsFootballFieldFc, playerStatsFootballFieldLng,
          playerStatsFootballFieldNum, playerStatsFootballFieldTd, playerStatsFootballFieldYds);
    }
    // Turns the numeric id into its resource name, so the message names the view, such as one
    // ending in id/player_stats_football_field_lng.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
