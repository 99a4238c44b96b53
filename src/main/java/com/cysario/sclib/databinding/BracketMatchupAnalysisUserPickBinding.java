/*
 * Binds a ConstraintLayout holding a user pick label and two TextViews named for left and right
 * pick percentages, either from a freshly inflated layout or from an existing root. inflate
 * creates the root detached and adds it to parent only when asked. bind then casts the root and
 * looks up the three text views, throwing with the name of the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketMatchupAnalysisUserPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bracketMatchupAnalysisUserPick;

  @NonNull
  public final TextView leftTeamUserPickPercentage;

  @NonNull
  public final TextView rightTeamUserPickPercentage;

  @NonNull
  public final TextView userPickLabel;

  private BracketMatchupAnalysisUserPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bracketMatchupAnalysisUserPick,
      @NonNull TextView leftTeamUserPickPercentage, @NonNull TextView rightTeamUserPickPercentage,
      @NonNull TextView userPickLabel) {
    this.rootView = rootView;
    this.bracketMatchupAnalysisUserPick = bracketMatchupAnalysisUserPick;
    this.leftTeamUserPickPercentage = leftTeamUserPickPercentage;
    this.rightTeamUserPickPercentage = rightTeamUserPickPercentage;
    this.userPickLabel = userPickLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketMatchupAnalysisUserPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketMatchupAnalysisUserPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the new root and parent, when
    // given, supplies layout parameters. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.bracket_matchup_analysis_user_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketMatchupAnalysisUserPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error. This field and rootView end up as the
      // same instance.
      ConstraintLayout bracketMatchupAnalysisUserPick = (ConstraintLayout) rootView;

      id = R.id.left_team_user_pick_percentage;
      TextView leftTeamUserPickPercentage = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamUserPickPercentage == null) {
        break missingId;
      }

      id = R.id.right_team_user_pick_percentage;
      TextView rightTeamUserPickPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamUserPickPercentage == null) {
        break missingId;
      }

      id = R.id.user_pick_label;
      TextView userPickLabel = ViewBindings.findChildViewById(rootView, id);
      if (userPickLabel == null) {
        break missingId;
      }

      return new BracketMatchupAnalysisUserPickBinding((ConstraintLayout) rootView,
          bracketMatchupAnalysisUserPick, leftTeamUserPickPercentage, rightTeamUserPickPercentage,
          userPickLabel);
    }
    // Example: if user_pick_label is absent, both percentage lookups pass, id is left at
    // user_pick_label, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
