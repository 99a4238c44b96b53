/*
 * Binds the matchup_analysis_previous_games_bye layout. inflate builds the tree and calls bind,
 * which requires a TextView under each of two IDs and a LinearLayout root, and wraps all three in
 * an object whose fields cannot change.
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

public final class MatchupAnalysisPreviousGamesByeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView opposingTeamName;

  @NonNull
  public final TextView score;

  private MatchupAnalysisPreviousGamesByeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView opposingTeamName, @NonNull TextView score) {
    this.rootView = rootView;
    this.opposingTeamName = opposingTeamName;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupAnalysisPreviousGamesByeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupAnalysisPreviousGamesByeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root for bind. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.matchup_analysis_previous_games_bye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupAnalysisPreviousGamesByeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // opposing_team_name is checked before score, so if both are missing the error names
      // opposing_team_name. Either one missing throws NullPointerException instead of returning a
      // binding.
      id = R.id.opposing_team_name;
      TextView opposingTeamName = ViewBindings.findChildViewById(rootView, id);
      if (opposingTeamName == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new MatchupAnalysisPreviousGamesByeBinding((LinearLayout) rootView, opposingTeamName,
          score);
    }
    // getResourceName gives the package:type/entry name of the failed id; when only score is
    // absent, the message ends in id/score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
