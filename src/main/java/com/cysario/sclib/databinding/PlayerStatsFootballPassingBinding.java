/*
 * Binds the player_stats_football_passing layout: a LinearLayout root and five TextViews found
 * under it by id. Control runs from either inflate overload into bind, which resolves the views
 * one by one and only then builds the binding through the private constructor. The binding keeps
 * no other state and does not change the views it holds.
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
 * Binding for R.layout.player_stats_football_passing, whose root must be a LinearLayout.
 */
public final class PlayerStatsFootballPassingBinding implements ViewBinding {
  /**
   * The same view that bind searched; getRoot hands back this instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldCatt;

  @NonNull
  public final TextView playerStatsFootballFieldYds;

  @NonNull
  public final TextView playerStatsFootballFieldTd;

  @NonNull
  public final TextView playerStatsFootballFieldInt;

  @NonNull
  public final TextView playerStatsFootballFieldRtg;

  /**
   * Only bind calls this, after confirming none of the arguments is null.
   */
  private PlayerStatsFootballPassingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldCatt, @NonNull TextView playerStatsFootballFieldYds,
      @NonNull TextView playerStatsFootballFieldTd, @NonNull TextView playerStatsFootballFieldInt,
      @NonNull TextView playerStatsFootballFieldRtg) {
    this.rootView = rootView;
    this.playerStatsFootballFieldCatt = playerStatsFootballFieldCatt;
    this.playerStatsFootballFieldYds = playerStatsFootballFieldYds;
    this.playerStatsFootballFieldTd = playerStatsFootballFieldTd;
    this.playerStatsFootballFieldInt = playerStatsFootballFieldInt;
    this.playerStatsFootballFieldRtg = playerStatsFootballFieldRtg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballPassingBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballPassingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource must have a LinearLayout root containing the five ids looked up below,
    // otherwise bind throws.
    View root = inflater.inflate(R.layout.player_stats_football_passing, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same attached result as inflating with attachToRoot true,
      // but keeps root pointing at the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballPassingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.player_stats_football_field_catt;
      // If two descendants share this id, the first match in child order is returned.
      TextView playerStatsFootballFieldCatt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldCatt == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_yds;
      TextView playerStatsFootballFieldYds = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldYds == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_td;
      TextView playerStatsFootballFieldTd = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldTd == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_int;
      TextView playerStatsFootballFieldInt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldInt == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_rtg;
      TextView playerStatsFootballFieldRtg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldRtg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsFootballPassingBinding((LinearLayout) rootView,
          playerStatsFootballFieldCatt, playerStatsFootballFieldYds, playerStatsFootballFieldTd,
          playerStatsFootballFieldInt, playerStatsFootballFieldRtg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time, so a layout that drops one of
    // these ids fails here rather than later, when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
