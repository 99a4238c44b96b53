/*
 * Binds the picks_standings_overall_legend layout, two icon-and-text pairs and a Group that
 * controls the scores-adjusted pair, into a holder of final references. inflate builds the tree
 * and passes the root to bind. bind looks up five children by ID and exposes the root
 * ConstraintLayout both through getRoot and as picksStandingsOverallLegend. Any missing child
 * aborts binding with a NullPointerException naming it, and a root of another type fails its cast.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksStandingsOverallLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView picksOverallStandingsScoresAdjusted;

  @NonNull
  public final TextView picksOverallStandingsWeeklyLeader;

  /**
   * Same instance as rootView: bind obtains it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout picksStandingsOverallLegend;

  /**
   * Showing or hiding this Group changes the visibility of every view it references in one call,
   * for example the scores-adjusted icon and text.
   */
  @NonNull
  public final Group scoresAdjustedGroup;

  @NonNull
  public final ImageView scoresAdjustedIcon;

  @NonNull
  public final ImageView weeklyLeaderIcon;

  private PicksStandingsOverallLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picksOverallStandingsScoresAdjusted,
      @NonNull TextView picksOverallStandingsWeeklyLeader,
      @NonNull ConstraintLayout picksStandingsOverallLegend, @NonNull Group scoresAdjustedGroup,
      @NonNull ImageView scoresAdjustedIcon, @NonNull ImageView weeklyLeaderIcon) {
    this.rootView = rootView;
    this.picksOverallStandingsScoresAdjusted = picksOverallStandingsScoresAdjusted;
    this.picksOverallStandingsWeeklyLeader = picksOverallStandingsWeeklyLeader;
    this.picksStandingsOverallLegend = picksStandingsOverallLegend;
    this.scoresAdjustedGroup = scoresAdjustedGroup;
    this.scoresAdjustedIcon = scoresAdjustedIcon;
    this.weeklyLeaderIcon = weeklyLeaderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksStandingsOverallLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, via the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksStandingsOverallLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below attaches the view once, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picks_standings_overall_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksStandingsOverallLegendBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // A break here leaves id holding the first required ID that was not found. For example, if
    // both text views were missing, only picks_overall_standings_scores_adjusted is reported.
    missingId: {
      id = R.id.picks_overall_standings_scores_adjusted;
      TextView picksOverallStandingsScoresAdjusted = ViewBindings.findChildViewById(rootView, id);
      if (picksOverallStandingsScoresAdjusted == null) {
        break missingId;
      }

      id = R.id.picks_overall_standings_weekly_leader;
      TextView picksOverallStandingsWeeklyLeader = ViewBindings.findChildViewById(rootView, id);
      if (picksOverallStandingsWeeklyLeader == null) {
        break missingId;
      }

      // This cast sits between lookups and does not change id. It runs only after both text views
      // are found, and a root of the wrong type fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout picksStandingsOverallLegend = (ConstraintLayout) rootView;

      // Lookups resume here. A missing Group is reported the same way as any missing view.
      id = R.id.scores_adjusted_group;
      Group scoresAdjustedGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoresAdjustedGroup == null) {
        break missingId;
      }

      id = R.id.scores_adjusted_icon;
      ImageView scoresAdjustedIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoresAdjustedIcon == null) {
        break missingId;
      }

      id = R.id.weekly_leader_icon;
      ImageView weeklyLeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLeaderIcon == null) {
        break missingId;
      }

      // Reached only when all five children are found. rootView and picksStandingsOverallLegend
      // receive the same object.
      return new PicksStandingsOverallLegendBinding((ConstraintLayout) rootView,
          picksOverallStandingsScoresAdjusted, picksOverallStandingsWeeklyLeader,
          picksStandingsOverallLegend, scoresAdjustedGroup, scoresAdjustedIcon, weeklyLeaderIcon);
    }
    // Only a break reaches this point; getResourceName renders id as package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
