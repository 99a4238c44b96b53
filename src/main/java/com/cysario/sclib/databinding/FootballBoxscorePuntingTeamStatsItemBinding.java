/*
 * Gives typed access to the five TextViews of the football_boxscore_punting_team_stats_item layout
 * under a LinearLayout root. It mirrors FootballBoxscorePuntingStatsItemBinding field for field
 * but looks up its own boxscore_teampunting ids. inflate builds the tree and delegates to bind.
 * bind checks the ids in order and returns a binding only when all five are present.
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
 * Binding for R.layout.football_boxscore_punting_team_stats_item, whose root must be a LinearLayout.
 */
public final class FootballBoxscorePuntingTeamStatsItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreTeampuntingStatPunts;

  @NonNull
  public final TextView boxscoreTeampuntingStatAvg;

  @NonNull
  public final TextView boxscoreTeampuntingStatLg;

  @NonNull
  public final TextView boxscoreTeampuntingStatTb;

  @NonNull
  public final TextView boxscoreTeampuntingStatIn20;

  /**
   * Private, because bind is the one path that creates instances and it passes only views it
   * found.
   */
  private FootballBoxscorePuntingTeamStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeampuntingStatPunts, @NonNull TextView boxscoreTeampuntingStatAvg,
      @NonNull TextView boxscoreTeampuntingStatLg, @NonNull TextView boxscoreTeampuntingStatTb,
      @NonNull TextView boxscoreTeampuntingStatIn20) {
    this.rootView = rootView;
    this.boxscoreTeampuntingStatPunts = boxscoreTeampuntingStatPunts;
    this.boxscoreTeampuntingStatAvg = boxscoreTeampuntingStatAvg;
    this.boxscoreTeampuntingStatLg = boxscoreTeampuntingStatLg;
    this.boxscoreTeampuntingStatTb = boxscoreTeampuntingStatTb;
    this.boxscoreTeampuntingStatIn20 = boxscoreTeampuntingStatIn20;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePuntingTeamStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePuntingTeamStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always runs on the root itself, whether
    // or not attaching was asked for.
    View root = inflater.inflate(R.layout.football_boxscore_punting_team_stats_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePuntingTeamStatsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.boxscore_teampunting_stat_punts;
      TextView boxscoreTeampuntingStatPunts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntingStatPunts == null) {
        break missingId;
      }

      // Reaching this point means the punts view was found. A miss here leaves id at the avg id,
      // so the error names boxscore_teampunting_stat_avg and the last three lookups are skipped.
      id = R.id.boxscore_teampunting_stat_avg;
      TextView boxscoreTeampuntingStatAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntingStatAvg == null) {
        break missingId;
      }

      id = R.id.boxscore_teampunting_stat_lg;
      TextView boxscoreTeampuntingStatLg = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntingStatLg == null) {
        break missingId;
      }

      id = R.id.boxscore_teampunting_stat_tb;
      TextView boxscoreTeampuntingStatTb = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntingStatTb == null) {
        break missingId;
      }

      id = R.id.boxscore_teampunting_stat_in20;
      TextView boxscoreTeampuntingStatIn20 = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampuntingStatIn20 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FootballBoxscorePuntingTeamStatsItemBinding((LinearLayout) rootView,
          boxscoreTeampuntingStatPunts, boxscoreTeampuntingStatAvg, boxscoreTeampuntingStatLg,
          boxscoreTeampuntingStatTb, boxscoreTeampuntingStatIn20);
    }
    // Resolves the failing id to its package:type/entry resource name through the root view's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is unchecked, so callers of bind and inflate declare
    // nothing but still see it at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
