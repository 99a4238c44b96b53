/*
 * Binds the matchup_analysis_no_injuries layout. inflate builds the tree; bind looks up the two
 * required children and wraps them, with a root that must be a LinearLayout, in an object whose
 * fields never change.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupAnalysisNoInjuriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout matchupAnalysisEmptyLayout;

  @NonNull
  public final ImageView noInjuriesTeamLogo;

  private MatchupAnalysisNoInjuriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout matchupAnalysisEmptyLayout, @NonNull ImageView noInjuriesTeamLogo) {
    this.rootView = rootView;
    this.matchupAnalysisEmptyLayout = matchupAnalysisEmptyLayout;
    this.noInjuriesTeamLogo = noInjuriesTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupAnalysisNoInjuriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupAnalysisNoInjuriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root as the
    // inflated view itself, which bind needs. With attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.matchup_analysis_no_injuries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupAnalysisNoInjuriesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // matchupAnalysisEmptyLayout is checked first, so when both children are absent the error
      // names its ID, not the logo's.
      id = R.id.matchup_analysis_empty_layout;
      LinearLayout matchupAnalysisEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisEmptyLayout == null) {
        break missingId;
      }

      id = R.id.no_injuries_team_logo;
      ImageView noInjuriesTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (noInjuriesTeamLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both child lookups succeed. A missing child is
      // therefore reported before a wrongly typed root, which fails with ClassCastException rather
      // than the missing-view error.
      return new MatchupAnalysisNoInjuriesBinding((LinearLayout) rootView,
          matchupAnalysisEmptyLayout, noInjuriesTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
