/*
 * Binds the recent_form_game layout, a ConstraintLayout row for one game, into final fields: seven
 * TextViews for date, day of week, status, home or away, opponent name, result and score, an
 * ImageView for the opponent logo, and a Guideline. inflate builds the tree from the layout
 * resource and hands the root to bind, which looks up all nine children by id in a fixed order. A
 * binding is returned only when every child is present; the first absent one stops the lookups and
 * raises a NullPointerException naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RecentFormGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentFormDate;

  @NonNull
  public final TextView recentFormDayOfWeek;

  @NonNull
  public final TextView recentFormGameStatus;

  @NonNull
  public final TextView recentFormHomeOrAway;

  /**
   * The Guideline is bound and required like the visible views, so removing it from the layout
   * makes bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline recentFormHorizontalGuide;

  @NonNull
  public final ImageView recentFormOpponentLogo;

  @NonNull
  public final TextView recentFormOpponentName;

  @NonNull
  public final TextView recentFormResult;

  @NonNull
  public final TextView recentFormScore;

  private RecentFormGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView recentFormDate,
      @NonNull TextView recentFormDayOfWeek, @NonNull TextView recentFormGameStatus,
      @NonNull TextView recentFormHomeOrAway, @NonNull Guideline recentFormHorizontalGuide,
      @NonNull ImageView recentFormOpponentLogo, @NonNull TextView recentFormOpponentName,
      @NonNull TextView recentFormResult, @NonNull TextView recentFormScore) {
    this.rootView = rootView;
    this.recentFormDate = recentFormDate;
    this.recentFormDayOfWeek = recentFormDayOfWeek;
    this.recentFormGameStatus = recentFormGameStatus;
    this.recentFormHomeOrAway = recentFormHomeOrAway;
    this.recentFormHorizontalGuide = recentFormHorizontalGuide;
    this.recentFormOpponentLogo = recentFormOpponentLogo;
    this.recentFormOpponentName = recentFormOpponentName;
    this.recentFormResult = recentFormResult;
    this.recentFormScore = recentFormScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentFormGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container; the
    // caller must add getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentFormGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root for bind, while a given parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.recent_form_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentFormGameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in id.
    int id;
    // Because lookups go in field order, a layout lacking both recent_form_game_status and
    // recent_form_score exits on recent_form_game_status, the third lookup, and leaves the
    // remaining six unchecked.
    missingId: {
      id = R.id.recent_form_date;
      TextView recentFormDate = ViewBindings.findChildViewById(rootView, id);
      if (recentFormDate == null) {
        break missingId;
      }

      id = R.id.recent_form_day_of_week;
      TextView recentFormDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (recentFormDayOfWeek == null) {
        break missingId;
      }

      id = R.id.recent_form_game_status;
      TextView recentFormGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (recentFormGameStatus == null) {
        break missingId;
      }

      id = R.id.recent_form_home_or_away;
      TextView recentFormHomeOrAway = ViewBindings.findChildViewById(rootView, id);
      if (recentFormHomeOrAway == null) {
        break missingId;
      }

      id = R.id.recent_form_horizontal_guide;
      // findChildViewById returns whatever type the variable asks for, so an id found on a view
      // that is not a Guideline would fail with ClassCastException rather than come back null.
      Guideline recentFormHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (recentFormHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.recent_form_opponent_logo;
      ImageView recentFormOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (recentFormOpponentLogo == null) {
        break missingId;
      }

      id = R.id.recent_form_opponent_name;
      TextView recentFormOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (recentFormOpponentName == null) {
        break missingId;
      }

      id = R.id.recent_form_result;
      TextView recentFormResult = ViewBindings.findChildViewById(rootView, id);
      if (recentFormResult == null) {
        break missingId;
      }

      id = R.id.recent_form_score;
      TextView recentFormScore = ViewBindings.findChildViewById(rootView, id);
      if (recentFormScore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here
      // after all nine children are found.
      return new RecentFormGameBinding((ConstraintLayout) rootView, recentFormDate,
          recentFormDayOfWeek, recentFormGameStatus, recentFormHomeOrAway,
          recentFormHorizontalGuide, recentFormOpponentLogo, recentFormOpponentName, recentFormResult,
          recentFormScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
