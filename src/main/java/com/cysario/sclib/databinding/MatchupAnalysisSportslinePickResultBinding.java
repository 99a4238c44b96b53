/*
 * Holds typed references to the views of the matchup_analysis_sportsline_pick_result layout, whose
 * root is a LinearLayout. inflate passes the inflated root to bind, which finds five required
 * child views by id. bind also reuses the root itself as sportslineSubscribedPickLayout and then
 * builds the binding. A missing child ends in a NullPointerException naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupAnalysisSportslinePickResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final TextView leftTeamProjectedScore;

  @NonNull
  public final TextView projectedScoreLabel;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView rightTeamProjectedScore;

  /**
   * The same LinearLayout object as rootView, so either field reaches one view.
   */
  @NonNull
  public final LinearLayout sportslineSubscribedPickLayout;

  private MatchupAnalysisSportslinePickResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftTeamLogo, @NonNull TextView leftTeamProjectedScore,
      @NonNull TextView projectedScoreLabel, @NonNull ImageView rightTeamLogo,
      @NonNull TextView rightTeamProjectedScore,
      @NonNull LinearLayout sportslineSubscribedPickLayout) {
    this.rootView = rootView;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamProjectedScore = leftTeamProjectedScore;
    this.projectedScoreLabel = projectedScoreLabel;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamProjectedScore = rightTeamProjectedScore;
    this.sportslineSubscribedPickLayout = sportslineSubscribedPickLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupAnalysisSportslinePickResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that the layout root, not parent, reaches bind.
   * With attachToParent true the root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static MatchupAnalysisSportslinePickResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matchup_analysis_sportsline_pick_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in order and stops at the first missing one, with id keeping that view's id
   * for the message. Example: with left_team_logo present but left_team_projected_score absent,
   * the block is left after the second lookup, and the exception names left_team_projected_score.
   */
  @NonNull
  public static MatchupAnalysisSportslinePickResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_team_projected_score;
      TextView leftTeamProjectedScore = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamProjectedScore == null) {
        break missingId;
      }

      id = R.id.projected_score_label;
      TextView projectedScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectedScoreLabel == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_projected_score;
      TextView rightTeamProjectedScore = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamProjectedScore == null) {
        break missingId;
      }

      // This field is the root view itself, so it is taken by cast instead of searched for, since
      // findChildViewById only looks below the root. A root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout sportslineSubscribedPickLayout = (LinearLayout) rootView;

      return new MatchupAnalysisSportslinePickResultBinding((LinearLayout) rootView, leftTeamLogo,
          leftTeamProjectedScore, projectedScoreLabel, rightTeamLogo, rightTeamProjectedScore,
          sportslineSubscribedPickLayout);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
