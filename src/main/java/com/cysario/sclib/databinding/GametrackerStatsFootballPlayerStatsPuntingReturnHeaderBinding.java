/*
 * Wraps the punting return header layout: its LinearLayout root and the one FrameLayout child it
 * needs. The inflate overloads create the view tree and hand it to bind, which finds the child by
 * id and alone calls the private constructor.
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
 * Binding for R.layout.gametracker_stats_football_player_stats_punting_return_header, whose root must be a LinearLayout.
 */
public final class GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout gametrackerStatsFootballPuntingReturnHeaderFc;

  /**
   * Called only from bind after the lookup succeeds, so both fields are non-null from the start.
   */
  private GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout gametrackerStatsFootballPuntingReturnHeaderFc) {
    this.rootView = rootView;
    this.gametrackerStatsFootballPuntingReturnHeaderFc = gametrackerStatsFootballPuntingReturnHeaderFc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout attributes get no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned view the inflated root instead of
    // parent.
    View root = inflater.inflate(R.layout.gametracker_stats_football_player_stats_punting_return_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.gametracker_stats_football_punting_return_header_fc;
      // findChildViewById searches only the views under rootView, so the id matches a child, never
      // rootView itself.
      FrameLayout gametrackerStatsFootballPuntingReturnHeaderFc = ViewBindings.findChildViewById(rootView, id);
      if (gametrackerStatsFootballPuntingReturnHeaderFc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new GametrackerStatsFootballPlayerStatsPuntingReturnHeaderBinding(
          (LinearLayout) rootView, gametrackerStatsFootballPuntingReturnHeaderFc);
    }
    // With only one lookup, id here is always the fc id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
