/*
 * Keeps typed references to the five TextViews of the player_stats_football_kicking layout
 * together with its LinearLayout root. Both inflate overloads end in bind, and callers holding an
 * already inflated root can call bind directly. bind looks up every view by id before calling the
 * private constructor, so an instance exists only once all five views were found and the root cast
 * succeeded.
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
 * Binding for R.layout.player_stats_football_kicking, whose root must be a LinearLayout.
 */
public final class PlayerStatsFootballKickingBinding implements ViewBinding {
  /**
   * Set once from the view that bind received and returned by getRoot; the five TextView fields
   * are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerStatsFootballFieldFg;

  @NonNull
  public final TextView playerStatsFootballFieldPct;

  @NonNull
  public final TextView playerStatsFootballFieldLng;

  @NonNull
  public final TextView playerStatsFootballFieldXp;

  @NonNull
  public final TextView playerStatsFootballFieldPts;

  private PlayerStatsFootballKickingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsFootballFieldFg, @NonNull TextView playerStatsFootballFieldPct,
      @NonNull TextView playerStatsFootballFieldLng, @NonNull TextView playerStatsFootballFieldXp,
      @NonNull TextView playerStatsFootballFieldPts) {
    this.rootView = rootView;
    this.playerStatsFootballFieldFg = playerStatsFootballFieldFg;
    this.playerStatsFootballFieldPct = playerStatsFootballFieldPct;
    this.playerStatsFootballFieldLng = playerStatsFootballFieldLng;
    this.playerStatsFootballFieldXp = playerStatsFootballFieldXp;
    this.playerStatsFootballFieldPts = playerStatsFootballFieldPts;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsFootballKickingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsFootballKickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new layout root, which
    // bind would then search and cast, so attaching is done separately below.
    View root = inflater.inflate(R.layout.player_stats_football_kicking, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsFootballKickingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.player_stats_football_field_fg;
      // The generic lookup takes its type from this declaration, so a view with this id that is
      // not a TextView throws ClassCastException here instead of yielding null.
      TextView playerStatsFootballFieldFg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldFg == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_pct;
      TextView playerStatsFootballFieldPct = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldPct == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_lng;
      TextView playerStatsFootballFieldLng = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldLng == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_xp;
      TextView playerStatsFootballFieldXp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldXp == null) {
        break missingId;
      }

      id = R.id.player_stats_football_field_pts;
      TextView playerStatsFootballFieldPts = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsFootballFieldPts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsFootballKickingBinding((LinearLayout) rootView,
          playerStatsFootballFieldFg, playerStatsFootballFieldPct, playerStatsFootballFieldLng,
          playerStatsFootballFieldXp, playerStatsFootballFieldPts);
    }
    // getResourceName returns the full package:id/name form, so a missing pct view gives a message
    // ending in ":id/player_stats_football_field_pct".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
