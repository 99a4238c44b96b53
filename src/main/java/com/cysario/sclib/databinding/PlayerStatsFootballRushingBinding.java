/*
 * Binds the rushing stat row layout: five TextViews found by id under a LinearLayout root are kept
 * as final public fields. inflate builds the view tree from the layout resource and hands its root
 * to bind, and bind can also be given a view inflated elsewhere. Construction goes only through
 * bind, which returns a complete binding or throws.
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

public final class PlayerStatsFootballRushingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldAtt;

  @NonNull
  public final TextView playerStatsFootballFieldAvg;

  @NonNull
  public final TextView playerStatsFootballFieldLng;

  @NonNull
  public final TextView playerStatsFootballFieldTd;

  @NonNull
  public final TextView playerStatsFootballFieldYds;

  /**
   * Private; the caller must supply all five views, already checked non-null by bind.
   */
  private PlayerStatsFootballRushingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldAtt, @NonNull TextView playerStatsFootballFieldAvg,
      @NonNull TextView playerStatsFootballFieldLng, @NonNull TextView playerStatsFootballFieldTd,
      @NonNull TextView playerStatsFootballFieldYds) {
    this.rootView = rootView;
    this.playerStatsFootballFieldAtt = playerStatsFootballFieldAtt;
    this.playerStatsFootballFieldAvg = playerStatsFootballFieldAvg;
    this.playerStatsFootballFieldLng = playerStatsFootballFieldLng;
    this.playerStatsFootballFieldTd = playerStatsFootballFieldTd;
    this.playerStatsFootballFieldYds = playerStatsFootballFieldYds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root held since bind, the same object bind received.
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballRushingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent requires attachToParent to be false, which this overload guarantees.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballRushingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_stats_football_rushing, parent, false);
    // addView is called on parent without a check, so a null parent with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballRushingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup is att; if the layout has no att view, the break leaves id at
      // R.id.player_stats_football_field_att and the later lookups are skipped.
      id = R.id.player_stats_football_field_att;
      TextView playerStatsFootballFieldAtt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldAtt == null) {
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

      // All five views were found by this point; the root is cast to LinearLayout to match the
      // field type.
      return new PlayerStatsFootballRushingBinding((LinearLayout) rootView,
          playerStatsFootballFieldAtt, playerStatsFootballFieldAvg, playerStatsFootballFieldLng,
          playerStatsFootballFieldTd, playerStatsFootballFieldYds);
    }
    // getResourceName gives the package-qualified name of the last id tried, which becomes the
    // tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
