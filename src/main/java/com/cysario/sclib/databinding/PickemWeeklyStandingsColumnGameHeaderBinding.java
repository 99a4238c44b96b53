/*
 * Gives typed access to the Pts and Ytd header TextViews of the
 * pickem_weekly_standings_column_game_header layout, plus the LinearLayout that is the layout's
 * root. bind finds the two TextViews among the root's descendants and reuses the root itself as
 * the third view, then the private constructor stores all of them. inflate just builds the tree
 * and defers to bind.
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

public final class PickemWeeklyStandingsColumnGameHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemWeeklyStandingsPtsHeaderText;

  @NonNull
  public final TextView pickemWeeklyStandingsYtdHeaderText;

  /**
   * Holds the same object as rootView, so it and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout weeklyStandingsColumnHeaderLayout;

  private PickemWeeklyStandingsColumnGameHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemWeeklyStandingsPtsHeaderText,
      @NonNull TextView pickemWeeklyStandingsYtdHeaderText,
      @NonNull LinearLayout weeklyStandingsColumnHeaderLayout) {
    this.rootView = rootView;
    this.pickemWeeklyStandingsPtsHeaderText = pickemWeeklyStandingsPtsHeaderText;
    this.pickemWeeklyStandingsYtdHeaderText = pickemWeeklyStandingsYtdHeaderText;
    this.weeklyStandingsColumnHeaderLayout = weeklyStandingsColumnHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemWeeklyStandingsColumnGameHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemWeeklyStandingsColumnGameHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit parent, while
    // keeping the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.pickem_weekly_standings_column_game_header, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemWeeklyStandingsColumnGameHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.pickem_weekly_standings_pts_header_text;
      TextView pickemWeeklyStandingsPtsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsPtsHeaderText == null) {
        break missingId;
      }

      id = R.id.pickem_weekly_standings_ytd_header_text;
      TextView pickemWeeklyStandingsYtdHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pickemWeeklyStandingsYtdHeaderText == null) {
        break missingId;
      }

      // The root is not looked up by ID: findChildViewById searches only the root's children, so
      // the root's own view is taken by casting rootView, which throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout weeklyStandingsColumnHeaderLayout = (LinearLayout) rootView;

      return new PickemWeeklyStandingsColumnGameHeaderBinding((LinearLayout) rootView,
          pickemWeeklyStandingsPtsHeaderText, pickemWeeklyStandingsYtdHeaderText,
          weeklyStandingsColumnHeaderLayout);
    }
    // Only the two TextView lookups can reach this point, so the message names either the Pts or
    // the Ytd header ID, whichever was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
