/*
 * Binds baseball_scoring_summary_item, a ConstraintLayout holding three TextViews (away score,
 * home score, description) and a team logo ImageView. inflate builds the tree and passes its root
 * to bind, which looks up the four children in order. If all four exist it builds the binding,
 * otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballScoringSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final TextView scoringDescription;

  @NonNull
  public final ImageView scoringTeamLogo;

  private BaseballScoringSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayTeamScore, @NonNull TextView homeTeamScore,
      @NonNull TextView scoringDescription, @NonNull ImageView scoringTeamLogo) {
    this.rootView = rootView;
    this.awayTeamScore = awayTeamScore;
    this.homeTeamScore = homeTeamScore;
    this.scoringDescription = scoringDescription;
    this.scoringTeamLogo = scoringTeamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result is detached; the caller adds getRoot() to a parent.
   */
  @NonNull
  public static BaseballScoringSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballScoringSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.baseball_scoring_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballScoringSummaryItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // Lookup order is away score, home score, description, logo, so when several are missing the
    // error names the earliest in that order.
    missingId: {
      id = R.id.away_team_score;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.home_team_score;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.scoring_description;
      TextView scoringDescription = ViewBindings.findChildViewById(rootView, id);
      if (scoringDescription == null) {
        break missingId;
      }

      id = R.id.scoring_team_logo;
      ImageView scoringTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (scoringTeamLogo == null) {
        break missingId;
      }

      // Even when all children were found, this throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new BaseballScoringSummaryItemBinding((ConstraintLayout) rootView, awayTeamScore,
          homeTeamScore, scoringDescription, scoringTeamLogo);
    }
    // getResourceName turns the int id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
