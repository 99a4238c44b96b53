/*
 * Collects the three FrameLayout children of the punting header layout, together with its
 * LinearLayout root, into one object so callers reach them as fields. Both inflate overloads build
 * the view tree and pass it to bind, which looks each child up by id and is the only caller of the
 * private constructor. bind can also be used alone on a tree inflated elsewhere.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.gametracker_stats_football_player_stats_punting_header, whose root must be a LinearLayout.
 */
public final class GametrackerStatsFootballPlayerStatsPuntingHeaderBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout gametrackerStatsFootballPuntingHeaderI20;

  @NonNull
  public final FrameLayout gametrackerStatsFootballPuntingHeaderTb;

  @NonNull
  public final FrameLayout gametrackerStatsFootballPuntingHeaderNet;

  /**
   * Reached only after bind has found all three children, so no field is ever null.
   */
  private GametrackerStatsFootballPlayerStatsPuntingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout gametrackerStatsFootballPuntingHeaderI20,
      @NonNull FrameLayout gametrackerStatsFootballPuntingHeaderTb,
      @NonNull FrameLayout gametrackerStatsFootballPuntingHeaderNet) {
    this.rootView = rootView;
    this.gametrackerStatsFootballPuntingHeaderI20 = gametrackerStatsFootballPuntingHeaderI20;
    this.gametrackerStatsFootballPuntingHeaderTb = gametrackerStatsFootballPuntingHeaderTb;
    this.gametrackerStatsFootballPuntingHeaderNet = gametrackerStatsFootballPuntingHeaderNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsPuntingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsPuntingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root, not parent; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.gametracker_stats_football_player_stats_punting_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, and the view is added before bind
      // checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsPuntingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.gametracker_stats_football_punting_header_i20;
      FrameLayout gametrackerStatsFootballPuntingHeaderI20 = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballPuntingHeaderI20 == null) {
        // Example: if i20 is found but tb is absent, the break leaves id holding the tb id, net is
        // never looked up, and the error names tb.
        break missingId;
      }

      id = R.id.gametracker_stats_football_punting_header_tb;
      FrameLayout gametrackerStatsFootballPuntingHeaderTb = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballPuntingHeaderTb == null) {
        break missingId;
      }

      id = R.id.gametracker_stats_football_punting_header_net;
      FrameLayout gametrackerStatsFootballPuntingHeaderNet = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballPuntingHeaderNet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsFootballPlayerStatsPuntingHeaderBinding((LinearLayout) rootView,
          gametrackerStatsFootballPuntingHeaderI20, gametrackerStatsFootballPuntingHeaderTb,
          gametrackerStatsFootballPuntingHeaderNet);
    }
    // getResourceName turns the integer into a package:type/entry name ending in, for example,
    // id/gametracker_stats_football_punting_header_net; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
