/*
 * Binds the football interceptions stats layout: a LinearLayout root and five TextViews found by
 * ID. The two inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and then pass the root to bind, which can also take a view inflated elsewhere. bind
 * checks the five views in declaration order and builds the binding only when all are present, so
 * every field of a returned instance is non-null. The class holds references only and writes no
 * text into the views.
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
 * Binding for R.layout.gametracker_stats_football_player_stats_interceptions, whose root must be a LinearLayout.
 */
public final class GametrackerStatsFootballPlayerStatsInterceptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gametrackerStatsFootballInterceptionsTotal;

  @NonNull
  public final TextView gametrackerStatsFootballInterceptionsYds;

  @NonNull
  public final TextView gametrackerStatsFootballInterceptionsAvg;

  @NonNull
  public final TextView gametrackerStatsFootballInterceptionsLng;

  @NonNull
  public final TextView gametrackerStatsFootballInterceptionsTd;

  /**
   * Private and free of checks. The five TextView arguments are positional and share one type, so
   * their order must match the order bind passes them in, or views land in the wrong fields
   * without a compile error.
   */
  private GametrackerStatsFootballPlayerStatsInterceptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gametrackerStatsFootballInterceptionsTotal,
      @NonNull TextView gametrackerStatsFootballInterceptionsYds,
      @NonNull TextView gametrackerStatsFootballInterceptionsAvg,
      @NonNull TextView gametrackerStatsFootballInterceptionsLng,
      @NonNull TextView gametrackerStatsFootballInterceptionsTd) {
    this.rootView = rootView;
    this.gametrackerStatsFootballInterceptionsTotal = gametrackerStatsFootballInterceptionsTotal;
    this.gametrackerStatsFootballInterceptionsYds = gametrackerStatsFootballInterceptionsYds;
    this.gametrackerStatsFootballInterceptionsAvg = gametrackerStatsFootballInterceptionsAvg;
    this.gametrackerStatsFootballInterceptionsLng = gametrackerStatsFootballInterceptionsLng;
    this.gametrackerStatsFootballInterceptionsTd = gametrackerStatsFootballInterceptionsTd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsInterceptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes are not applied until it is
    // added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsInterceptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params based on parent, while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.gametracker_stats_football_player_stats_interceptions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsInterceptionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // A view with this ID that is not a TextView throws ClassCastException on the assignment's
      // generic cast, rather than reaching the null check.
      id = R.id.gametracker_stats_football_interceptions_total;
      TextView gametrackerStatsFootballInterceptionsTotal = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballInterceptionsTotal == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_interceptions_yds;
      TextView gametrackerStatsFootballInterceptionsYds = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballInterceptionsYds == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_interceptions_avg;
      TextView gametrackerStatsFootballInterceptionsAvg = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballInterceptionsAvg == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_interceptions_lng;
      TextView gametrackerStatsFootballInterceptionsLng = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballInterceptionsLng == null) {
        break missingId;
      }

      // Last of five lookups; if only this view is missing, id is
      // R.id.gametracker_stats_football_interceptions_td when the block is left.
      id = R.id.gametracker_stats_football_interceptions_td;
      TextView gametrackerStatsFootballInterceptionsTd = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballInterceptionsTd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsFootballPlayerStatsInterceptionsBinding((LinearLayout) rootView,
          gametrackerStatsFootballInterceptionsTotal, gametrackerStatsFootballInterceptionsYds,
          gametrackerStatsFootballInterceptionsAvg, gametrackerStatsFootballInterceptionsLng,
          gametrackerStatsFootballInterceptionsTd);
    }
    // Reached only after a break. getResourceName resolves id to its full package:type/entry name,
    // so the message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
