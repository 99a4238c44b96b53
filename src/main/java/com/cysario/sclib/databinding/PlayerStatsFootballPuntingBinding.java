/*
 * Binds the player_stats_football_punting layout, which needs six TextViews where the other
 * football stat bindings need five. Either inflate overload produces the root and passes it to
 * bind, which resolves net, tb, i20, num, avg and lng in that order and throws for the first one
 * missing. Only after all six are found is the root cast to LinearLayout and the private
 * constructor called.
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
 * Binding for R.layout.player_stats_football_punting, whose root must be a LinearLayout.
 */
public final class PlayerStatsFootballPuntingBinding implements ViewBinding {
  /**
   * The same object bind searched, kept so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldNet;

  @NonNull
  public final TextView playerStatsFootballFieldTb;

  @NonNull
  public final TextView playerStatsFootballFieldI20;

  @NonNull
  public final TextView playerStatsFootballFieldNum;

  @NonNull
  public final TextView playerStatsFootballFieldAvg;

  @NonNull
  public final TextView playerStatsFootballFieldLng;

  /**
   * The six TextView parameters are positional and share one type, so their order must match the
   * call at the end of bind; swapping two would compile but bind each field to the other's view.
   */
  private PlayerStatsFootballPuntingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldNet, @NonNull TextView playerStatsFootballFieldTb,
      @NonNull TextView playerStatsFootballFieldI20, @NonNull TextView playerStatsFootballFieldNum,
      @NonNull TextView playerStatsFootballFieldAvg,
      @NonNull TextView playerStatsFootballFieldLng) {
    this.rootView = rootView;
    this.playerStatsFootballFieldNet = playerStatsFootballFieldNet;
    this.playerStatsFootballFieldTb = playerStatsFootballFieldTb;
    this.playerStatsFootballFieldI20 = playerStatsFootballFieldI20;
    this.playerStatsFootballFieldNum = playerStatsFootballFieldNum;
    this.playerStatsFootballFieldAvg = playerStatsFootballFieldAvg;
    this.playerStatsFootballFieldLng = playerStatsFootballFieldLng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballPuntingBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the root to a container later, since nothing is attached and no
    // parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballPuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_stats_football_punting, parent, false);
    if (attachToParent) {
      // By the time this runs, the root already carries layout params built for parent during
      // inflation, so addView uses them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballPuntingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.player_stats_football_field_net;
      TextView playerStatsFootballFieldNet = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldNet == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_tb;
      TextView playerStatsFootballFieldTb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTb == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_i20;
      TextView playerStatsFootballFieldI20 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldI20 == null) {
        break missingId;
      }

      // The num, avg and lng lookups share id constants with the kickoff returns binding, but each
      // search stays inside this rootView.
      id = R.id.player_stats_football_field_num;
      TextView playerStatsFootballFieldNum = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldNum == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsFootballPuntingBinding((LinearLayout) rootView,
          playerStatsFootballFieldNet, playerStatsFootballFieldTb, playerStatsFootballFieldI20,
          playerStatsFootballFieldNum, playerStatsFootballFieldAvg, playerStatsFootballFieldLng);
    }
    // Example: if the tb view is absent, id still holds R.id.player_stats_football_field_tb, so
    // the message ends in ":id/player_stats_football_field_tb" even when later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
